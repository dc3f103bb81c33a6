/*
 * Order record for an apartment stay, read from and written to JSON with fastjson. It is
 * Serializable, so it can be stored in Intent or Bundle extras. Every field is public and also has
 * a getter and setter whose JSONField name repeats the field name. This keeps keys such as OrderId
 * in their capitalized form instead of the lower-camel names fastjson derives from accessors.
 * Amounts and dates are kept as the strings received, so no parsing or rounding happens here.
 */
package com.velralio.android.group.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HouseOrderEntity implements Serializable {
    //订单号
    public String OrderId;

    /**
     * Stored under key GorderId, separate from OrderId; nothing in this class relates the two.
     */
    public String GorderId;

    //公寓ID
    public Long ApartmentId;

    //公寓名称
    public String ApartmentName;

    //到店时间
    public String ArriveDate;

    //离店时间
    public String LeaveDate;

    //订单费用
    public String GorderAmount;

    //已支付总费用
    public String GpayAmount;

    //原始的支付费用
    public String OriginalGpayAmount;

    //节省费用
    public String GsaveAmount;

    /**
     * String value under key Gfee, kept unparsed like the amount fields.
     */
    public String Gfee;

    /**
     * Name string under key CustomName, distinct from LodgerName.
     */
    public String CustomName;

    /**
     * Integer count under key CustomCount, which stays null when the key is absent.
     */
    public Integer CustomCount;

    //旅客联系电话
    public String LodgerMobile;

    //旅客姓名
    public String LodgerName;

    /**
     * The key and the field both keep the spelling LandloardId, unlike LandlordName and
     * LandlordMobile, so renaming either one breaks the JSON mapping.
     */
    public Long LandloardId;

    //房东名称
    public String LandlordName;

    //房东电话
    public String LandlordMobile;

    //订单状态
    public Integer OrderStatus;

    //订单状态描述
    public String OrderStatusDesc;

    //入住状态
    public Integer OrderUseStatus;

    //支付状态
    public Integer PayStatus;

    //备注
    public String Note;

    //图片
    public String ImageUrl;

    /**
     * Numeric id under key LodgerId; the lodger's name and mobile are stored above.
     */
    public Long LodgerId;

    //是否已评
    public Integer IsComment;

    //是否可取消
    public Boolean IsCanCancel;

    //取消提示
    public String CancelPromptNote;

    /**
     * Getter and setter both carry the name, so reading and writing use the same key.
     */
    @JSONField(name = "OrderId")
    public String getOrderId() {
        return OrderId;
    }

    @JSONField(name = "OrderId")
    public void setOrderId(String orderId) {
        this.OrderId = orderId;
    }

    @JSONField(name = "GorderId")
    public String getGorderId() {
        return GorderId;
    }

    @JSONField(name = "GorderId")
    public void setGorderId(String gorderId) {
        this.GorderId = gorderId;
    }

    /**
     * A Long wrapper, so a missing id stays null instead of 0.
     */
    @JSONField(name = "ApartmentId")
    public Long getApartmentId() {
        return ApartmentId;
    }

    @JSONField(name = "ApartmentId")
    public void setApartmentId(Long apartmentId) {
        this.ApartmentId = apartmentId;
    }

    @JSONField(name = "ApartmentName")
    public String getApartmentName() {
        return ApartmentName;
    }

    @JSONField(name = "ApartmentName")
    public void setApartmentName(String apartmentName) {
        this.ApartmentName = apartmentName;
    }

    /**
     * Date text kept as sent; ArriveDate and LeaveDate are not parsed or ordered here.
     */
    @JSONField(name = "ArriveDate")
    public String getArriveDate() {
        return ArriveDate;
    }

    @JSONField(name = "ArriveDate")
    public void setArriveDate(String arriveDate) {
        this.ArriveDate = arriveDate;
    }

    @JSONField(name = "LeaveDate")
    public String getLeaveDate() {
        return LeaveDate;
    }

    @JSONField(name = "LeaveDate")
    public void setLeaveDate(String leaveDate) {
        this.LeaveDate = leaveDate;
    }

    /**
     * Returned as received, so callers must parse it before any arithmetic. It is null if the key
     * was missing.
     */
    @JSONField(name = "GorderAmount")
    public String getGorderAmount() {
        return GorderAmount;
    }

    @JSONField(name = "GorderAmount")
    public void setGorderAmount(String gorderAmount) {
        this.GorderAmount = gorderAmount;
    }

    @JSONField(name = "GpayAmount")
    public String getGpayAmount() {
        return GpayAmount;
    }

    @JSONField(name = "GpayAmount")
    public void setGpayAmount(String gpayAmount) {
        this.GpayAmount = gpayAmount;
    }

    /**
     * Stored next to GpayAmount; the class neither compares the two nor derives one from the
     * other.
     */
    @JSONField(name = "OriginalGpayAmount")
    public String getOriginalGpayAmount() {
        return OriginalGpayAmount;
    }

    @JSONField(name = "OriginalGpayAmount")
    public void setOriginalGpayAmount(String originalGpayAmount) {
        OriginalGpayAmount = originalGpayAmount;
    }

    /**
     * Stored as sent, not computed here from the order and paid amounts.
     */
    @JSONField(name = "GsaveAmount")
    public String getGsaveAmount() {
        return GsaveAmount;
    }

    @JSONField(name = "GsaveAmount")
    public void setGsaveAmount(String gsaveAmount) {
        this.GsaveAmount = gsaveAmount;
    }

    @JSONField(name = "Gfee")
    public String getGfee() {
        return Gfee;
    }

    @JSONField(name = "Gfee")
    public void setGfee(String gfee) {
        Gfee = gfee;
    }

    @JSONField(name = "CustomName")
    public String getCustomName() {
        return CustomName;
    }

    @JSONField(name = "CustomName")
    public void setCustomName(String customName) {
        CustomName = customName;
    }

    @JSONField(name = "CustomCount")
    public Integer getCustomCount() {
        return CustomCount;
    }

    @JSONField(name = "CustomCount")
    public void setCustomCount(Integer customCount) {
        CustomCount = customCount;
    }

    @JSONField(name = "LodgerMobile")
    public String getLodgerMobile() {
        return LodgerMobile;
    }

    @JSONField(name = "LodgerMobile")
    public void setLodgerMobile(String lodgerMobile) {
        LodgerMobile = lodgerMobile;
    }

    @JSONField(name = "LodgerName")
    public String getLodgerName() {
        return LodgerName;
    }

    @JSONField(name = "LodgerName")
    public void setLodgerName(String lodgerName) {
        LodgerName = lodgerName;
    }

    @JSONField(name = "LandloardId")
    public Long getLandloardId() {
        return LandloardId;
    }

    @JSONField(name = "LandloardId")
    public void setLandloardId(Long landloardId) {
        LandloardId = landloardId;
    }

    @JSONField(name = "LandlordName")
    public String getLandlordName() {
        return LandlordName;
    }

    @JSONField(name = "LandlordName")
    public void setLandlordName(String landlordName) {
        LandlordName = landlordName;
    }

    @JSONField(name = "LandlordMobile")
    public String getLandlordMobile() {
        return LandlordMobile;
    }

    @JSONField(name = "LandlordMobile")
    public void setLandlordMobile(String landlordMobile) {
        LandlordMobile = landlordMobile;
    }

    /**
     * An Integer, so an absent status stays null. OrderStatusDesc holds the text form separately,
     * and the two are not cross-checked.
     */
    @JSONField(name = "OrderStatus")
    public Integer getOrderStatus() {
        return OrderStatus;
    }

    @JSONField(name = "OrderStatus")
    public void setOrderStatus(Integer orderStatus) {
        this.OrderStatus = orderStatus;
    }

    /**
     * An Integer code separate from OrderStatus; either one may be null on its own.
     */
    @JSONField(name = "OrderUseStatus")
    public Integer getOrderUseStatus() {
        return OrderUseStatus;
    }

    @JSONField(name = "OrderUseStatus")
    public void setOrderUseStatus(Integer orderUseStatus) {
        this.OrderUseStatus = orderUseStatus;
    }

    /**
     * An Integer code that is null when absent, like the other status fields.
     */
    @JSONField(name = "PayStatus")
    public Integer getPayStatus() {
        return PayStatus;
    }

    @JSONField(name = "PayStatus")
    public void setPayStatus(Integer payStatus) {
        PayStatus = payStatus;
    }

    @JSONField(name = "OrderStatusDesc")
    public String getOrderStatusDesc() {
        return OrderStatusDesc;
    }

    @JSONField(name = "OrderStatusDesc")
    public void setOrderStatusDesc(String orderStatusDesc) {
        OrderStatusDesc = orderStatusDesc;
    }

    @JSONField(name = "Note")
    public String getNote() {
        return Note;
    }

    @JSONField(name = "Note")
    public void setNote(String note) {
        Note = note;
    }

    /**
     * Returned unchanged; no URL check is done here.
     */
    @JSONField(name = "ImageUrl")
    public String getImageUrl() {
        return ImageUrl;
    }

    @JSONField(name = "ImageUrl")
    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    @JSONField(name = "LodgerId")
    public Long getLodgerId() {
        return LodgerId;
    }

    @JSONField(name = "LodgerId")
    public void setLodgerId(Long lodgerId) {
        LodgerId = lodgerId;
    }

    /**
     * An Integer flag rather than a Boolean, so the caller must handle null, 0 and other values.
     */
    @JSONField(name = "IsComment")
    public Integer getIsComment() {
        return IsComment;
    }

    @JSONField(name = "IsComment")
    public void setIsComment(Integer isComment) {
        IsComment = isComment;
    }

    /**
     * A Boolean wrapper that is null when the key is absent, so unboxing it in a condition throws
     * NullPointerException.
     */
    @JSONField(name = "IsCanCancel")
    public Boolean getIsCanCancel() {
        return IsCanCancel;
    }

    @JSONField(name = "IsCanCancel")
    public void setIsCanCancel(Boolean isCanCancel) {
        IsCanCancel = isCanCancel;
    }

    @JSONField(name = "CancelPromptNote")
    public String getCancelPromptNote() {
        return CancelPromptNote;
    }

    /**
     * Prompt text set from JSON; the class does not tie it to IsCanCancel.
     */
    @JSONField(name = "CancelPromptNote")
    public void setCancelPromptNote(String cancelPromptNote) {
        CancelPromptNote = cancelPromptNote;
    }
}
