/*
 * Holds one submitted form entry as Gson maps it from the server's JSON. Every value, including
 * age, fees and the dates, is kept as a String exactly as received. A key missing from the reply
 * leaves its field null, which is why the adapter checks the name and cntc_no fields before
 * showing them. The same annotations apply when the adapter serializes an entry back to JSON for
 * the detail screen.
 */
package info.jaltaren.Model;

import com.google.gson.annotations.SerializedName;

public class model_form_list {

    @SerializedName("uid")
    private String uid;
    @SerializedName("brnch")
    private String brnch;
    @SerializedName("frmno")
    private String frmno;
    /**
     * The date arrives and is kept as unparsed text, so no date format is checked here.
     */
    @SerializedName("datee")
    private String datee;
    @SerializedName("name")
    private String name;
    @SerializedName("addr")
    private String addr;
    @SerializedName("bdate")
    private String bdate;
    @SerializedName("age")
    private String age;
    @SerializedName("emails")
    private String emails;
    @SerializedName("cntc_no")
    private String cntc_no;
    @SerializedName("whatsapp")
    private String whatsapp;
    @SerializedName("batch_time")
    private String batch_time;
    @SerializedName("evnt_details")
    private String evnt_details;
    @SerializedName("fees")
    private String fees;
    @SerializedName("img")
    private String img;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBrnch() {
        return brnch;
    }

    public void setBrnch(String brnch) {
        this.brnch = brnch;
    }

    public String getFrmno() {
        return frmno;
    }

    public void setFrmno(String frmno) {
        this.frmno = frmno;
    }

    public String getDatee() {
        return datee;
    }

    public void setDatee(String datee) {
        this.datee = datee;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getEmails() {
        return emails;
    }

    public void setEmails(String emails) {
        this.emails = emails;
    }

    public String getCntc_no() {
        return cntc_no;
    }

    public void setCntc_no(String cntc_no) {
        this.cntc_no = cntc_no;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getBatch_time() {
        return batch_time;
    }

    public void setBatch_time(String batch_time) {
        this.batch_time = batch_time;
    }

    public String getEvnt_details() {
        return evnt_details;
    }

    public void setEvnt_details(String evnt_details) {
        this.evnt_details = evnt_details;
    }

    public String getFees() {
        return fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
