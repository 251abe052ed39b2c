/*
 * Carries a trip claim with the same travel fields as TripClaimRequest, plus customer, contact
 * person, subject, meeting type, description and OPF values and extra ClaimID and ClaimHTotal
 * keys. All values are strings that Gson maps to the JSON keys named in each @SerializedName. The
 * travel data is laid out as a source, two intermediate points D1 and D2, a destination, and three
 * numbered slots of mode, amount, distance and start and end time. Nothing is parsed, checked or
 * computed; the accessors only read and replace fields, and Gson reads and fills those fields
 * directly by reflection. Under Gson's default settings, any field left null is left out of the
 * output.
 */
package com.jalsatix.mypspl.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripSmartClaimRequest {
    /**
     * The customer and meeting fields come first and have no counterpart in TripClaimRequest;
     * their keys are capitalised except subject, which Gson matches case-sensitively exactly as
     * written.
     */
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("CustomerId")
    @Expose
    private String customerId;
    @SerializedName("ContactPerson")
    @Expose
    private String contactPerson;
    @SerializedName("ContactPersonId")
    @Expose
    private String contactPersonId;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("MeetingType")
    @Expose
    private String meetingType;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * The key is the all-capital OPF while the Java field is oPF; only the annotation string
     * matters in the JSON.
     */
    @SerializedName("OPF")
    @Expose
    private String oPF;

    @SerializedName("request")
    @Expose
    private String request;
    /**
     * This class uses the key LocalClaimID with a capital D, whereas TripClaimRequest uses
     * LocalClaimId; because Gson keys are case-sensitive, JSON for one class will not fill this
     * value in the other.
     */
    @SerializedName("LocalClaimID")
    @Expose
    private String localClaimID;
    /**
     * ClaimNo and ClaimID are separate keys backed by separate fields, so setting one leaves the
     * other unchanged and null unless it is set too.
     */
    @SerializedName("ClaimNo")
    @Expose
    private String claimNo;
    @SerializedName("ClaimID")
    @Expose
    private String claimID;
    /**
     * d1_Time and d2_Time have an underscore, while D1Lat, D1Long and the D2 coordinate keys do
     * not.
     */
    @SerializedName("d1_Time")
    @Expose
    private String d1Time;
    @SerializedName("d2_Time")
    @Expose
    private String d2Time;
    /**
     * EmpCode, ClaimDate, BillCode, ClaimType and RoundTrip are all String fields, so RoundTrip,
     * for instance, is written as a quoted JSON string, not as a JSON boolean.
     */
    @SerializedName("EmpCode")
    @Expose
    private String empCode;
    @SerializedName("ClaimDate")
    @Expose
    private String claimDate;
    @SerializedName("BillCode")
    @Expose
    private String billCode;
    @SerializedName("ClaimType")
    @Expose
    private String claimType;
    @SerializedName("RoundTrip")
    @Expose
    private String roundTrip;
    /**
     * Source and destination coordinates use _Lat and _Lang suffixes, while the intermediate
     * points use Lat and Long, so no single pattern gives all the key names.
     */
    @SerializedName("Source_Lat")
    @Expose
    private String sourceLat;
    @SerializedName("Source_Lang")
    @Expose
    private String sourceLang;
    @SerializedName("Source_Add")
    @Expose
    private String sourceAdd;
    @SerializedName("Source_Time")
    @Expose

    private String sourceTime;
    @SerializedName("D1Lat")
    @Expose
    private String d1Lat;
    @SerializedName("D1Long")
    @Expose
    private String d1Long;
    @SerializedName("D1Address")
    @Expose
    private String d1Address;
    @SerializedName("D2Lat")
    @Expose
    private String d2Lat;
    @SerializedName("D2Long")
    @Expose
    private String d2Long;
    @SerializedName("D2Address")
    @Expose
    private String d2Address;
    @SerializedName("Destination_Lat")
    @Expose
    private String destinationLat;
    @SerializedName("Destination_Lang")
    @Expose
    private String destinationLang;
    @SerializedName("Destination_Add")
    @Expose
    private String destinationAdd;
    @SerializedName("Destination_Time")
    @Expose

    private String destinationTime;

    /**
     * Total_Kms is stored as text and is not checked against Kms1, Kms2 and Kms3.
     */
    @SerializedName("Total_Kms")
    @Expose
    private String totalKms;
    @SerializedName("Purpose")
    @Expose

    private String purpose;

    /**
     * Mode, amount and distance come in three parallel slots numbered 1 to 3, each with start and
     * end times further down; the slots are filled independently, so an unused slot can stay
     * unset.
     */
    @SerializedName("Mode1")
    @Expose
    private String mode1;
    @SerializedName("Amount1")
    @Expose
    private String amount1;
    @SerializedName("Kms1")
    @Expose
    private String kms1;
    @SerializedName("Mode2")
    @Expose
    private String mode2;
    @SerializedName("Amount2")
    @Expose
    private String amount2;
    @SerializedName("Kms2")
    @Expose
    private String kms2;
    @SerializedName("Mode3")
    @Expose
    private String mode3;
    @SerializedName("Amount3")
    @Expose
    private String amount3;
    @SerializedName("Kms3")
    @Expose
    private String kms3;
    /**
     * For example, Amount1 "200", Amount2 "80" and ParkingTollCharges "20" leave Total and
     * ClaimHTotal null until the caller sets them, for instance to "300".
     */
    @SerializedName("ParkingTollCharges")
    @Expose
    private String parkingTollCharges;
    /**
     * Total and ClaimHTotal are two independent strings under different keys; neither is computed
     * from the amounts, and setting one does not change the other.
     */
    @SerializedName("Total")
    @Expose
    private String total;
    @SerializedName("ClaimHTotal")
    @Expose
    private String claimHTotal;

    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("CurrentCity")
    @Expose
    private String currentCity;
    /**
     * The slot timing keys are all lower case, unlike the capitalised Mode1 to Kms3 keys.
     */
    @SerializedName("mode1starttime")
    @Expose
    private String mode1starttime;
    @SerializedName("mode1endtime")
    @Expose
    private String mode1endtime;
    @SerializedName("mode2starttime")
    @Expose
    private String mode2starttime;
    @SerializedName("mode2endtime")
    @Expose
    private String mode2endtime;
    @SerializedName("mode3starttime")
    @Expose
    private String mode3starttime;
    @SerializedName("mode3endtime")
    @Expose
    private String mode3endtime;


    /**
     * request is stored under the lower-case key request and is passed through as given; the class
     * does not interpret it.
     */
    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getClaimType() {
        return claimType;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getClaimDate() {
        return claimDate;
    }

    public void setClaimDate(String claimDate) {
        this.claimDate = claimDate;
    }

    public String getRoundTrip() {
        return roundTrip;
    }

    public void setRoundTrip(String roundTrip) {
        this.roundTrip = roundTrip;
    }

    /**
     * The slot setters do not check one another, so Mode2 may be set without Amount2 or Kms2.
     */
    public String getMode1() {
        return mode1;
    }

    public void setMode1(String mode1) {
        this.mode1 = mode1;
    }

    public String getAmount1() {
        return amount1;
    }

    public void setAmount1(String amount1) {
        this.amount1 = amount1;
    }

    public String getKms1() {
        return kms1;
    }

    public void setKms1(String kms1) {
        this.kms1 = kms1;
    }

    public String getMode2() {
        return mode2;
    }

    public void setMode2(String mode2) {
        this.mode2 = mode2;
    }

    public String getAmount2() {
        return amount2;
    }

    public void setAmount2(String amount2) {
        this.amount2 = amount2;
    }

    public String getKms2() {
        return kms2;
    }

    public void setKms2(String kms2) {
        this.kms2 = kms2;
    }

    public String getMode3() {
        return mode3;
    }

    public void setMode3(String mode3) {
        this.mode3 = mode3;
    }

    public String getAmount3() {
        return amount3;
    }

    public void setAmount3(String amount3) {
        this.amount3 = amount3;
    }

    public String getKms3() {
        return kms3;
    }

    public void setKms3(String kms3) {
        this.kms3 = kms3;
    }

    public String getParkingTollCharges() {
        return parkingTollCharges;
    }

    public void setParkingTollCharges(String parkingTollCharges) {
        this.parkingTollCharges = parkingTollCharges;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getSourceLat() {
        return sourceLat;
    }

    public void setSourceLat(String sourceLat) {
        this.sourceLat = sourceLat;
    }

    public String getSourceLang() {
        return sourceLang;
    }

    public void setSourceLang(String sourceLang) {
        this.sourceLang = sourceLang;
    }

    public String getSourceAdd() {
        return sourceAdd;
    }

    public void setSourceAdd(String sourceAdd) {
        this.sourceAdd = sourceAdd;
    }

    public String getDestinationLat() {
        return destinationLat;
    }

    public void setDestinationLat(String destinationLat) {
        this.destinationLat = destinationLat;
    }

    public String getDestinationLang() {
        return destinationLang;
    }

    public void setDestinationLang(String destinationLang) {
        this.destinationLang = destinationLang;
    }

    public String getDestinationAdd() {
        return destinationAdd;
    }

    public void setDestinationAdd(String destinationAdd) {
        this.destinationAdd = destinationAdd;
    }

    public String getTotalKms() {
        return totalKms;
    }

    public void setTotalKms(String totalKms) {
        this.totalKms = totalKms;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getMode1starttime() {
        return mode1starttime;
    }

    public void setMode1starttime(String mode1starttime) {
        this.mode1starttime = mode1starttime;
    }

    public String getMode1endtime() {
        return mode1endtime;
    }

    public void setMode1endtime(String mode1endtime) {
        this.mode1endtime = mode1endtime;
    }

    public String getMode2starttime() {
        return mode2starttime;
    }

    public void setMode2starttime(String mode2starttime) {
        this.mode2starttime = mode2starttime;
    }

    public String getMode2endtime() {
        return mode2endtime;
    }

    public void setMode2endtime(String mode2endtime) {
        this.mode2endtime = mode2endtime;
    }

    public String getMode3starttime() {
        return mode3starttime;
    }

    public void setMode3starttime(String mode3starttime) {
        this.mode3starttime = mode3starttime;
    }

    public String getMode3endtime() {
        return mode3endtime;
    }

    public void setMode3endtime(String mode3endtime) {
        this.mode3endtime = mode3endtime;
    }

    public String getD1Lat() {
        return d1Lat;
    }

    public void setD1Lat(String d1Lat) {
        this.d1Lat = d1Lat;
    }

    public String getD1Long() {
        return d1Long;
    }

    public void setD1Long(String d1Long) {
        this.d1Long = d1Long;
    }

    public String getD1Address() {
        return d1Address;
    }

    public void setD1Address(String d1Address) {
        this.d1Address = d1Address;
    }

    public String getD2Lat() {
        return d2Lat;
    }

    public void setD2Lat(String d2Lat) {
        this.d2Lat = d2Lat;
    }

    public String getD2Long() {
        return d2Long;
    }

    public void setD2Long(String d2Long) {
        this.d2Long = d2Long;
    }

    public String getD2Address() {
        return d2Address;
    }

    public void setD2Address(String d2Address) {
        this.d2Address = d2Address;
    }

    /**
     * Source, D1, D2 and destination times are plain text, so whatever format the caller supplies
     * is sent unchanged.
     */
    public String getSourceTime() {
        return sourceTime;
    }

    public void setSourceTime(String sourceTime) {
        this.sourceTime = sourceTime;
    }

    public String getD1Time() {
        return d1Time;
    }

    public void setD1Time(String d1Time) {
        this.d1Time = d1Time;
    }

    public String getD2Time() {
        return d2Time;
    }

    public void setD2Time(String d2Time) {
        this.d2Time = d2Time;
    }

    public String getDestinationTime() {
        return destinationTime;
    }

    public void setDestinationTime(String destinationTime) {
        this.destinationTime = destinationTime;
    }

    /**
     * CustomerId and ContactPersonId are kept separate from the names, and nothing here checks
     * that a name and its id match.
     */
    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactPersonId() {
        return contactPersonId;
    }

    public void setContactPersonId(String contactPersonId) {
        this.contactPersonId = contactPersonId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * getOPF and setOPF use a capitalised suffix while the field is oPF; Gson uses neither method
     * and works only with the field and the OPF key.
     */
    public String getOPF() {
        return oPF;
    }

    public void setOPF(String oPF) {
        this.oPF = oPF;
    }

    /**
     * localClaimID has a setter but no getter in this class; Gson still writes it because it reads
     * the field directly, but other code can only set it.
     */
    public void setLocalClaimID(String localClaimID) {
        this.localClaimID = localClaimID;
    }

    public String getClaimNo() {
        return claimNo;
    }

    public void setClaimNo(String claimNo) {
        this.claimNo = claimNo;
    }

    public String getClaimID() {
        return claimID;
    }

    public void setClaimID(String claimID) {
        this.claimID = claimID;
    }

    /**
     * ClaimHTotal is returned exactly as set, for example "300", with no link to getTotal.
     */
    public String getClaimHTotal() {
        return claimHTotal;
    }

    public void setClaimHTotal(String claimHTotal) {
        this.claimHTotal = claimHTotal;
    }
}
