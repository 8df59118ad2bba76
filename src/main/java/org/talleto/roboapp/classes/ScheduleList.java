/*
 * Read-only record of one scheduled message: the seven strings passed in are kept as given and
 * exposed only through getters, with no setters, formatting or checks.
 */
package org.talleto.roboapp.classes;

public class ScheduleList {

    private String id,name,mobile,message,time,unid,status;

    /**
     * All seven parameters are Strings, so swapping two arguments still compiles.
     */
    public ScheduleList(String id,String name,String mobile,String message,String time,String unid,String status)
    {
        this.id = id;
        this.name = name;

        this.mobile = mobile;
        this.message = message;
        this.time = time;
        this.unid = unid;
        this.status = status;
    }

    public String getId()
    {
        return id;
    }
    public String getName() {
        return  name;
    }

    public String getMobile() {
        return  mobile;
    }

    public String getMessage() {
        return  message;
    }

    public String getTime() {
        return  time;
    }

    public String getUnid() {
        return  unid;
    }

    public String getStatus() {
        return  status;
    }
}
