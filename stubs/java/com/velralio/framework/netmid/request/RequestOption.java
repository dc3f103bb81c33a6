/* Stand-in for the maker's network framework: one request. The public fields of a subclass are its
 * JSON body, unless setJsonParam gave another object. */
package com.velralio.framework.netmid.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.response.IResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RequestOption implements Serializable {
    private static final long serialVersionUID = 1L;

    private transient IHusky husky;
    private transient Class<? extends IResponse<?>> beanClass;
    private transient JSONObject jsonParam;
    private Map<String, String> httpHeader = new HashMap<>();
    private String compress;

    /** Sets the headers every request carries and returns the option to execute. */
    public RequestOption process() {
        httpHeader.put("Content-Type", "application/json; charset=utf-8");
        if (compress != null && !compress.isEmpty()) {
            httpHeader.put("Accept-Encoding", compress);
        }
        return this;
    }

    /** The JSON body. */
    public String build() {
        return jsonParam != null ? jsonParam.toJSONString() : JSON.toJSONString(this);
    }

    @JSONField(serialize = false)
    public String getUrl() {
        return husky.getUrl() + husky.getName();
    }

    @JSONField(serialize = false)
    public IHusky getHusky() {
        return husky;
    }

    public void setHusky(IHusky husky) {
        this.husky = husky;
    }

    @JSONField(serialize = false)
    public Class<? extends IResponse<?>> getBeanClass() {
        return beanClass;
    }

    public void setBeanClass(Class<? extends IResponse<?>> beanClass) {
        this.beanClass = beanClass;
    }

    @JSONField(serialize = false)
    public JSONObject getJsonParam() {
        return jsonParam;
    }

    public void setJsonParam(JSONObject jsonParam) {
        this.jsonParam = jsonParam;
    }

    @JSONField(serialize = false)
    public Map<String, String> getHttpHeader() {
        return httpHeader;
    }

    public void setHttpHeader(Map<String, String> headers) {
        httpHeader = headers;
    }

    public void setCompress(String compress) {
        this.compress = compress;
    }

    @JSONField(serialize = false)
    public int getQueneLev() {
        return husky == null ? 0 : husky.getQueneLev();
    }
}
