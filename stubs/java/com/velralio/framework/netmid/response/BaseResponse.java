/* Stand-in for the maker's network framework: an answer's body text. */
package com.velralio.framework.netmid.response;

public class BaseResponse implements IResponse<String> {
    private String content;

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return content;
    }
}
