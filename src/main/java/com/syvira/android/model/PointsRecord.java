/*
 * Pairs an unchangeable AccountBean reference with a mutable title and remark.
 */
package com.syvira.android.model;

public class PointsRecord {

    final AccountBean account;
    public String title;
    public String remark;

    public PointsRecord(AccountBean account) {
        this.account = account;
    }
}
