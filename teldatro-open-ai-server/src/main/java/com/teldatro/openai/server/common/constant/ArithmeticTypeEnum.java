/*
 * Maps the integer codes and display names of detection algorithm types to enum constants, with
 * lookups that fall back to YOLO_V4 instead of failing on an unknown key.
 */
package com.teldatro.openai.server.common.constant;

public enum ArithmeticTypeEnum {



    OTHER(0, "other"),

    YOLO_V4(1, "YOLOv4"),

    YOLO_V5(2, "YOLOv5"),

    YOLOv5_DEV(4, "YOLOv5_dev");

    private final Integer code;

    private final String message;



    ArithmeticTypeEnum(Integer code, String message){
        this.code = code;
        this.message = message;
    }

    /**
     * An unmatched code such as 3 returns YOLO_V4, not OTHER.
     */
    public static ArithmeticTypeEnum getEnum(int code) {
        for (ArithmeticTypeEnum value : values()) {
            if (value.getCode().intValue()==code) {
                return value;
            }
        }
        return YOLO_V4;
    }

    /**
     * Matching is exact and case-sensitive, so "yolov5" or null yields the YOLO_V4 fallback.
     */
    public static ArithmeticTypeEnum getEnum(String  message) {
        for (ArithmeticTypeEnum value : values()) {
            if (value.getMessage().equals(message)) {
                return value;
            }
        }
        return YOLO_V4;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
