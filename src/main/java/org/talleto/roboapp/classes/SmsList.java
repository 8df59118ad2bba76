package org.talleto.roboapp.classes;

/**
 * A text logged by database/DbSms; time is the send time in epoch milliseconds, as text.
 */
public class SmsList {

    private String id,mobile,message,type,time;

    public SmsList(String id,String mobile,String message,String type,String time)
    {
        this.id = id;
        this.mobile = mobile;
        this.message = message;
        this.type = type;
        this.time = time;
    }

    public String getMobile() {
        return  mobile;
    }

    public String getMessage() {
        return  message;
    }

    public String getType() {
        return  type;
    }

    public String getTime() {
        return  time;
    }
}
