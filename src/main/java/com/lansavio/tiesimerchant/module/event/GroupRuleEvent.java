/*
 * Event carrying the same twelve rule fields as GroupChooseEvent: nine booleans, a use count, an
 * array of time slots and an end time String. The full constructor copies each argument into its
 * field. The one-argument form sets only appointment, so the other fields keep their defaults of
 * false, 0 or null.
 */
package com.lansavio.tiesimerchant.module.event;

public class GroupRuleEvent {
    private boolean appointment;
    private boolean useMulti;
    private int useMultiNum;
    private boolean pack;
    private boolean multiPreference;
    private boolean useTimeLimit;
    private boolean useTimeWeekend;
    private boolean useTimeHoliday;
    private boolean useTimeWholeDay;
    /**
     * The array is kept by reference; a caller that later edits it also changes what
     * getUseTimeSlot returns.
     */
    private String[] useTimeSlot;
    private boolean useTimeWork;
    private String useEndTime;

    /**
     * All arguments are positional and most share the boolean type, so a misordered call compiles
     * and silently sets the wrong rule.
     */
    public GroupRuleEvent(boolean appointment, boolean useMulti, int useMultiNum, boolean pack, boolean multiPreference, boolean useTimeLimit, boolean useTimeWeekend, boolean useTimeHoliday, boolean useTimeWholeDay, String[] useTimeSlot, boolean useTimeWork, String useEndTime) {
        this.appointment = appointment;
        this.useMulti = useMulti;
        this.useMultiNum = useMultiNum;
        this.pack = pack;
        this.multiPreference = multiPreference;
        this.useTimeLimit = useTimeLimit;
        this.useTimeWeekend = useTimeWeekend;
        this.useTimeHoliday = useTimeHoliday;
        this.useTimeWholeDay = useTimeWholeDay;
        this.useTimeSlot = useTimeSlot;
        this.useTimeWork = useTimeWork;
        this.useEndTime = useEndTime;
    }

    public boolean isAppointment() {
        return appointment;
    }

    public boolean isUseMulti() {
        return useMulti;
    }

    public int getUseMultiNum() {
        return useMultiNum;
    }

    public boolean isPack() {
        return pack;
    }

    public boolean isMultiPreference() {
        return multiPreference;
    }

    public boolean isUseTimeLimit() {
        return useTimeLimit;
    }

    public boolean isUseTimeWeekend() {
        return useTimeWeekend;
    }

    public boolean isUseTimeHoliday() {
        return useTimeHoliday;
    }

    public boolean isUseTimeWholeDay() {
        return useTimeWholeDay;
    }

    public String[] getUseTimeSlot() {
        return useTimeSlot;
    }

    public boolean isUseTimeWork() {
        return useTimeWork;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    /**
     * Example: new GroupRuleEvent(false) yields isAppointment() false, isUseTimeLimit() false,
     * getUseMultiNum() 0 and getUseEndTime() null.
     */
    public GroupRuleEvent(boolean appointment) {
        this.appointment = appointment;
    }
}
