/*
 * String constants naming what produced a point trigger: a mobile message, a cell id, a ghost, a
 * reported position, a photo, the last position or an emulator.
 */
package com.brilezo.framework.target;

/**
 * 障碍物的点触发者编号。
 */
public class TriggerId {

    /** 移动端手机 */
    public static final String MESSAGE2POSITION_TRIGGER_ID = "MESSAGE2POSITION";
    /** 移动端的CellID */
    public static final String CELLID_TRIGGER_ID = "CELLID";

    /** 游戏中的幽灵 */
    public static final String GHOST_TRIGGER_ID = "GHOST";
    /** 上报的位置 */
    public static final String REPORT2POSITION_TRIGGER_ID = "REPORT2POSITION";
    /** 图片定位 */
    public static final String PHOTO_TRIGGER_ID = "PHOTO";

    /** 上次位置（会同步配合其他两种情况。比如既有上报，也有上次位置） */
    public static final String LAST_POSITION_TRIGGER_ID = "LAST_POSITION";

    /** 模拟消息 */
    public static final String EMULATOR_TRIGGER_ID = "EMULATOR";

    /**
     * Private, so the class is only a holder for its constants.
     */
    private TriggerId() {
    }

    /**
     * 测试入口
     * @param args
     */
    public static void main(String[] args) {
    }

}
