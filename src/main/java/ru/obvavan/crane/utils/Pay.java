/*
 * Holds one payout record as three strings: the payment system name, which PaysAdapter maps to an
 * icon; the amount, shown with a " RUB." suffix; and the time text, shown as given.
 */
package ru.obvavan.crane.utils;

public class Pay
{
    private String type_pay;
    private String count;
    private String time_pay;

    public Pay (String type_pay, String count, String time_pay)
    {
        this.type_pay = type_pay;
        this.count = count;
        this.time_pay = time_pay;
    }

    public String getType_pay () {
        return type_pay;
    }

    public void setType_pay (String type_pay) {
        this.type_pay = type_pay;
    }

    public String getCount () {
        return count;
    }

    public void setCount (String count) {
        this.count = count;
    }

    public String getTime_pay () {
        return time_pay;
    }

    public void setTime_pay (String time_pay) {
        this.time_pay = time_pay;
    }
}
