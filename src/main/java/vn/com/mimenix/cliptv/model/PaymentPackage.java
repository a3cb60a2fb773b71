/*
 * Describes one payment package: its id and code, prices, texts for register, change and cancel
 * actions, thumb and logo strings, duration and flags for which cancel controls to show. Most
 * members are plain accessors. A few derive values: getConfirmMessage never returns null, isOTT
 * reads p_type case-insensitively, and getPhonePaymentType maps a stored string to a small int
 * code. As a ViewBindable it supplies a ChangePackageItem bound to itself, and being Serializable
 * it can be passed whole as one value.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;

import vn.com.mimenix.cliptv.viewholder.ChangePackageItem;

public class PaymentPackage implements ViewBindable, Serializable {

    /**
     * The nested Type has a single constant, K_PLUS, and is separate from the free-form p_type
     * string.
     */
    public enum Type {
        K_PLUS
    }

    /**
     * Kept as raw text; only getPhonePaymentType reads it, and it must be set before that call.
     */
    private String phonePaymentType;
    private int id;
    private String code;
    /**
     * A free-form string read and written through getPType and setPType and compared in lower case
     * by isOTT, independent of the Type enum field.
     */
    private String p_type;
    /**
     * p_price has a getter but no setter in this class, so a new instance reads 0 here.
     */
    private int p_price;
    private String expire_string;
    private Type type;
    private String source;
    private String text_cancel;
    private String cancel_message;
    private String confirm_message;
    private int price;
    private int price_original;
    private String price_display;
    private String name;
    private String btn_text_suggest;
    private String thumb;
    private String logo;
    private String quanlity_logo;
    private String title;
    private int duration;
    private String suitable_device;
    private int position;
    private String brief;
    private String text_registry;
    private String text_change;
    private String structure_registry_short_number;
    private String structure_registry_code;
    /**
     * Explicitly false; show_confirm_cancel below gets the same default from Java field
     * initialization, so both flags read false on a fresh instance.
     */
    private boolean show_cancel_button = false;


    public String getStructure_registry_short_number() {
        return structure_registry_short_number;
    }

    public void setStructure_registry_short_number(String structure_registry_short_number) {
        this.structure_registry_short_number = structure_registry_short_number;
    }

    public String getStructure_registry_code() {
        return structure_registry_code;
    }

    public void setStructure_registry_code(String structure_registry_code) {
        this.structure_registry_code = structure_registry_code;
    }


    public boolean isShowConfirmCancel() {
        return show_confirm_cancel;
    }

    public void setShowConfirmCancel(boolean show_confirm_cancel) {
        this.show_confirm_cancel = show_confirm_cancel;
    }

    private boolean show_confirm_cancel;

    public boolean isShowCancelButton() {
        return show_cancel_button;
    }

    public void setShowCancelButton(boolean show_cancel_button) {
        this.show_cancel_button = show_cancel_button;
    }


    public String getText_cancel() {
        return text_cancel;
    }

    public void setText_cancel(String text_cancel) {
        this.text_cancel = text_cancel;
    }

    public String getCancelMessage() {
        return cancel_message;
    }

    public void setCancelMessage(String cancel_message) {
        this.cancel_message = cancel_message;
    }

    /**
     * Replaces a null confirm message with "" so it can be shown or compared directly;
     * cancel_message gets no such fallback and can come back null.
     */
    public String getConfirmMessage() {
        if (confirm_message == null) {
            return "";
        }
        return confirm_message;
    }

    /**
     * Despite its parameter name, this writes confirm_message; cancel_message changes only through
     * setCancelMessage.
     */
    public void setConfirmMessage(String cancel_message) {
        this.confirm_message = cancel_message;
    }


    public String getText_registry() {
        return text_registry;
    }

    public void setText_registry(String text_registry) {
        this.text_registry = text_registry;
    }

    public String getText_change() {
        return text_change;
    }

    public void setText_change(String text_change) {
        this.text_change = text_change;
    }


    public int getP_Price() {
        return p_price;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getQuanlityLogo() {
        return quanlity_logo;
    }

    public void setQuanlityLogo(String logo) {
        this.quanlity_logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getSuitable_device() {
        return suitable_device;
    }

    public void setSuitable_device(String suitable_device) {
        this.suitable_device = suitable_device;
    }

    public String getPType() {
        return p_type;
    }

    public void setPType(String type) {
        this.p_type = type;
    }

    public String getBtn_text_suggest() {
        return btn_text_suggest;
    }

    public void setBtn_text_suggest(String btn_text_suggest) {
        this.btn_text_suggest = btn_text_suggest;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getExpire_string() {
        return expire_string;
    }

    public void setExpire_string(String expire_string) {
        this.expire_string = expire_string;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice_original() {
        return price_original;
    }

    public void setPrice_original(int price_original) {
        this.price_original = price_original;
    }

    public String getPrice_display() {
        return price_display;
    }

    public void setPrice_display(String price_display) {
        this.price_display = price_display;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Creates a new ChangePackageItem bound to this instance on every call, so no binder is cached
     * or shared between calls.
     */
    @Override
    public ViewBinder getViewBinder() {
        return new ChangePackageItem(this);
    }

    /**
     * Lower-cases p_type before comparing, so "OTT", "Ott" and "ott" all give true; a null p_type
     * gives false instead of throwing.
     */
    public boolean isOTT(){
        if(p_type != null  && p_type.toLowerCase().equals("ott")){
            return true;
        }
        return false;
    }

    /**
     * Lower-cases the stored string and checks it against two fixed names in turn, returning 1 for
     * the first, 2 for the second and 0 for anything else, including an empty string.
     * phonePaymentType must be set first, because a null value throws NullPointerException at the
     * toLowerCase call.
     */
    public int getPhonePaymentType(){
        if(phonePaymentType.toLowerCase().equals("viettel")){
            return 1;
        }else if(phonePaymentType.toLowerCase().equals("mobifone")){
            return 2;
        }
        return 0;
    }

    public void setPhonePaymentType(String type){
        phonePaymentType = type;
    }
}
