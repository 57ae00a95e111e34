/*
 * Gives the Chinese weekday name for a day-of-week number.
 */
package com.teldatro.openai.server.common.constant;

public enum WeekEnum {

    SUNDAY(1,"星期日"),

    MONDAY(2,"星期一"),

    TUESDAY(3,"星期二"),

    WEDNESDAY(4,"星期三"),

    THURSDAY(5,"星期四"),

    FRIDAY(6,"星期五"),

    SATURDAY(7,"星期六");


    private final Integer code;

    private final String message;


    WeekEnum(Integer code, String message){
        this.code = code;
        this.message = message;
    }

    /**
     * Codes follow the DAY_OF_WEEK numbering of java.util.Calendar, from Sunday as 1 to Saturday
     * as 7, so Calendar.MONDAY (2) gives 星期一; null or out-of-range values return an empty string.
     */
    public static String getWeekDesc(Integer calendarValue){
        for (WeekEnum week : values()) {
            if (week.getCode().equals(calendarValue)) {
                return week.getMessage();
            }
        }
        return "";
    }


    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
