/*
 * Holds one record in one of two shapes. The package shape has a name, on-net and off-net values,
 * free SMS and MB, validity, price, subscribe code, details, and network and package ids. The
 * useful-features shape has five strings. Which fields get filled depends only on the constructor
 * used. The rest keep Java defaults (null for strings, 0 for ints) until a setter assigns them.
 * The accessors read and write the fields with no checks or conversion, so callers must know which
 * shape an instance holds.
 */
package com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.model;

public class DataModel {
    /**
     * Each int id is set by at most one constructor. packages_details_id is set by the
     * twelve-argument constructor whose int comes first, and bookmark_id by the one whose int
     * comes last. usefulfeatures_id is set by none, so it reads 0 until its setter runs. Fields
     * have package access, so classes in this package can read or write them without the
     * accessors.
     */
    int packages_details_id,usefulfeatures_id,bookmark_id;
    String package_name, package_on_net,package_off_net,package_free_sms,package_free_mb,
            package_validity,package_price,package_subscribe_code,package_details,network_id,packages_id;
    /**
     * Only the five-argument constructor fills these; instances built as packages return null from
     * their getters.
     */
    String usefulfeatures_balance,usefulfeatures_sms,usefulfeatures_minutes,
            usefulfeatures_mb,usefulfeatures_card_rechrge;

    /**
     * Sets only the five useful-features strings; every package field stays null and all three
     * ints stay 0.
     */
    public DataModel(String usefulfeatures_balance, String usefulfeatures_sms, String usefulfeatures_minutes, String usefulfeatures_mb, String usefulfeatures_card_rechrge) {
        this.usefulfeatures_balance = usefulfeatures_balance;
        this.usefulfeatures_sms = usefulfeatures_sms;
        this.usefulfeatures_minutes = usefulfeatures_minutes;
        this.usefulfeatures_mb = usefulfeatures_mb;
        this.usefulfeatures_card_rechrge = usefulfeatures_card_rechrge;
    }

    /**
     * Takes the same eleven strings as the bookmark constructor but with the int first. Java picks
     * between the two by argument position, so an int passed last selects the other constructor
     * and is stored as bookmark_id instead. Here bookmark_id stays 0.
     */
    public DataModel(int packages_details_id, String package_name, String package_on_net, String package_off_net, String package_free_sms, String package_free_mb, String package_validity, String package_price, String package_subscribe_code, String package_details, String network_id, String packages_id) {
        this.packages_details_id = packages_details_id;
        this.package_name = package_name;
        this.package_on_net = package_on_net;
        this.package_off_net = package_off_net;
        this.package_free_sms = package_free_sms;
        this.package_free_mb = package_free_mb;
        this.package_validity = package_validity;
        this.package_price = package_price;
        this.package_subscribe_code = package_subscribe_code;
        this.package_details = package_details;
        this.network_id = network_id;
        this.packages_id = packages_id;
    }

    /**
     * Counterpart of the constructor above with the int at the end, stored as bookmark_id.
     * packages_details_id stays 0, so getPackages_details_id returns 0 for such an instance unless
     * set later.
     */
    public DataModel(String package_name, String package_on_net, String package_off_net, String package_free_sms, String package_free_mb, String package_validity, String package_price, String package_subscribe_code, String package_details, String network_id, String packages_id, int bookmark_id) {
        this.bookmark_id = bookmark_id;
        this.package_name = package_name;
        this.package_on_net = package_on_net;
        this.package_off_net = package_off_net;
        this.package_free_sms = package_free_sms;
        this.package_free_mb = package_free_mb;
        this.package_validity = package_validity;
        this.package_price = package_price;
        this.package_subscribe_code = package_subscribe_code;
        this.package_details = package_details;
        this.network_id = network_id;
        this.packages_id = packages_id;
    }

    /**
     * Returns 0 for instances not made by the bookmark constructor and not given an id through the
     * setter.
     */
    public int getBookmark_id() {
        return bookmark_id;
    }

    public void setBookmark_id(int bookmark_id) {
        this.bookmark_id = bookmark_id;
    }

    /**
     * No constructor assigns this id, so it is 0 until setUsefulfeatures_id is called.
     */
    public int getUsefulfeatures_id() {
        return usefulfeatures_id;
    }

    public void setUsefulfeatures_id(int usefulfeatures_id) {
        this.usefulfeatures_id = usefulfeatures_id;
    }

    public String getUsefulfeatures_balance() {
        return usefulfeatures_balance;
    }

    public void setUsefulfeatures_balance(String usefulfeatures_balance) {
        this.usefulfeatures_balance = usefulfeatures_balance;
    }

    public String getUsefulfeatures_sms() {
        return usefulfeatures_sms;
    }

    public void setUsefulfeatures_sms(String usefulfeatures_sms) {
        this.usefulfeatures_sms = usefulfeatures_sms;
    }

    public String getUsefulfeatures_minutes() {
        return usefulfeatures_minutes;
    }

    public void setUsefulfeatures_minutes(String usefulfeatures_minutes) {
        this.usefulfeatures_minutes = usefulfeatures_minutes;
    }

    public String getUsefulfeatures_mb() {
        return usefulfeatures_mb;
    }

    public void setUsefulfeatures_mb(String usefulfeatures_mb) {
        this.usefulfeatures_mb = usefulfeatures_mb;
    }

    public String getUsefulfeatures_card_rechrge() {
        return usefulfeatures_card_rechrge;
    }

    public void setUsefulfeatures_card_rechrge(String usefulfeatures_card_rechrge) {
        this.usefulfeatures_card_rechrge = usefulfeatures_card_rechrge;
    }

    /**
     * Returns 0 for instances built by the other two constructors unless set afterwards.
     */
    public int getPackages_details_id() {
        return packages_details_id;
    }

    public void setPackages_details_id(int packages_details_id) {
        this.packages_details_id = packages_details_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPackage_on_net() {
        return package_on_net;
    }

    public void setPackage_on_net(String package_on_net) {
        this.package_on_net = package_on_net;
    }

    public String getPackage_off_net() {
        return package_off_net;
    }

    public void setPackage_off_net(String package_off_net) {
        this.package_off_net = package_off_net;
    }

    public String getPackage_free_sms() {
        return package_free_sms;
    }

    public void setPackage_free_sms(String package_free_sms) {
        this.package_free_sms = package_free_sms;
    }

    public String getPackage_free_mb() {
        return package_free_mb;
    }

    public void setPackage_free_mb(String package_free_mb) {
        this.package_free_mb = package_free_mb;
    }

    public String getPackage_validity() {
        return package_validity;
    }

    public void setPackage_validity(String package_validity) {
        this.package_validity = package_validity;
    }

    public String getPackage_price() {
        return package_price;
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    public String getPackage_subscribe_code() {
        return package_subscribe_code;
    }

    public void setPackage_subscribe_code(String package_subscribe_code) {
        this.package_subscribe_code = package_subscribe_code;
    }

    public String getPackage_details() {
        return package_details;
    }

    public void setPackage_details(String package_details) {
        this.package_details = package_details;
    }

    /**
     * Unlike the int ids above, this and packages_id are strings. Integer.parseInt on them throws
     * if the value is null or not numeric.
     */
    public String getNetwork_id() {
        return network_id;
    }

    public void setNetwork_id(String network_id) {
        this.network_id = network_id;
    }

    public String getPackages_id() {
        return packages_id;
    }

    public void setPackages_id(String packages_id) {
        this.packages_id = packages_id;
    }
}
