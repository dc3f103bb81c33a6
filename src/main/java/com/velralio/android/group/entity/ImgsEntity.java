package com.velralio.android.group.entity;

import java.io.Serializable;

/**
 * 产品图片。填写订单页只随参数带着它，不读其中的字段。
 */
public class ImgsEntity implements Serializable {
}
