/*
 * Serializable pair of a price kept as text and an integer product id.
 */
package com.velralio.android.group.entity;

import java.io.Serializable;

public class GroupProduct implements Serializable {
    public String price;
    public int    productId;
}
