/*
 * Holds one task row for WorksAdapter: an id, an image file name, a timer value, a flag saying
 * whether that value is a countdown, a description and a server address. Its timerObj field is
 * public and is not set by the constructor.
 */
package ru.obvavan.crane.utils;

import java.util.concurrent.ScheduledExecutorService;

public class Work
{
    private int id;
    private String workImg;
    /**
     * With timerStat true this must be a whole number of seconds, because WorksAdapter parses it;
     * otherwise it is shown as plain text.
     */
    private String workTimer;
    private boolean timerStat;
    private String descriptionWork;
    /**
     * Base address that WorksAdapter joins with "big_img/" and workImg to fetch the picture.
     */
    private String server;

    public ScheduledExecutorService timerObj;

    public Work (int id, String workImg, String workTimer, boolean timerStat, String descriptionWork, String server)
    {
        this.id = id;
        this.workImg = workImg;
        this.workTimer = workTimer;
        this.timerStat = timerStat;
        this.descriptionWork = descriptionWork;
        this.server = server;
    }

    public int getId () {
        return id;
    }

    public void setId (int id) {
        this.id = id;
    }

    public String getWorkImg () {
        return workImg;
    }

    public void setWorkImg (String workImg) {
        this.workImg = workImg;
    }

    public String getWorkTimer () {
        return workTimer;
    }

    public void setWorkTimer (String workTimer) {
        this.workTimer = workTimer;
    }

    public String getDescriptionWork () {
        return descriptionWork;
    }

    public void setDescriptionWork (String descriptionWork) { this.descriptionWork = descriptionWork; }

    public String getServer () {
        return server;
    }

    public void setServer (String server) {
        this.server = server;
    }

    public boolean isTimerStat () {
        return timerStat;
    }

    public void setTimerStat (boolean timerStat) {
        this.timerStat = timerStat;
    }
}
