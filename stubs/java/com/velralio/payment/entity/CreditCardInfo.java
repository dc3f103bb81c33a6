/* Stand-in for the payment library (billing): the card picked on the credit card page. */
package com.velralio.payment.entity;

public class CreditCardInfo {
    private final CreditCardType creditCardType;

    public CreditCardInfo(CreditCardType creditCardType) {
        this.creditCardType = creditCardType;
    }

    public CreditCardType getCreditCardType() {
        return creditCardType;
    }

    public static class CreditCardType {
        private final int id;
        private final String name;

        public CreditCardType(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
