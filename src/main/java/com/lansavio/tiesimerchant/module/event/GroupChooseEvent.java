/*
 * Event carrying usage rules as boolean flags, a use count, time slots and an end time. The full
 * constructor sets all twelve fields in parameter order. The one-argument constructor sets only
 * appointment and leaves the other fields at their defaults: false for booleans, 0 for the count
 * and null for the array and end time.
 */
package com.lansavio.tiesimerchant.module.event;

public class GroupChooseEvent {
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
     * Stored by reference, so getUseTimeSlot hands out the caller's own array, and writes to it
     * change this event too.
     */
    private String[] useTimeSlot;
    private boolean useTimeWork;
    private String useEndTime;

    /**
     * Twelve positional arguments, nine of them boolean. Swapping two adjacent flags compiles
     * without error, so callers must follow this exact order.
     */
    public GroupChooseEvent(boolean appointment, boolean useMulti, int useMultiNum, boolean pack, boolean multiPreference, boolean useTimeLimit, boolean useTimeWeekend, boolean useTimeHoliday, boolean useTimeWholeDay, String[] useTimeSlot, boolean useTimeWork, String useEndTime) {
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
     * Example: new GroupChooseEvent(true) gives isAppointment() true, isUseMulti() false,
     * getUseMultiNum() 0 and getUseTimeSlot() null.
     */
    public GroupChooseEvent(boolean appointment) {
        this.appointment = appointment;
    }
}
