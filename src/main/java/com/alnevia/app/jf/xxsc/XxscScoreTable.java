/*
 * Each method maps a grade code to a fixed score from its own table, and any code outside that
 * table throws IllegalArgumentException with the code in the message.
 */
package com.alnevia.app.jf.xxsc;

public final class XxscScoreTable {

    /**
     * Accepts codes 1, 2 and 4 only, so code 3 throws.
     */
    public static int threeGradeScore(int type) {
        if (type == 1) {
            return 30;
        } else if (type == 2) {
            return 20;
        } else if (type == 4) {
            return 0;
        }

        throw new IllegalArgumentException("无效的状态: " + type);
    }

    public static int fiveGradeScore(int type) {
        if (type == 1) {
            return 30;
        } else if (type == 2) {
            return 25;
        } else if (type == 3) {
            return 20;
        } else if (type == 4) {
            return 10;
        } else if (type == 5) {
            return 5;
        }
        throw new IllegalArgumentException("无效的状态: " + type);
    }

    /**
     * Code 4 returns -1, not a positive score.
     */
    public static int fourGradeScore(int type) {
        if (type == 1) {
            return 100;
        } else if (type == 2) {
            return 80;
        } else if (type == 3) {
            return 60;
        } else if (type == 4) {
            return -1;
        }


        throw new IllegalArgumentException("无效的状态: " + type);
    }

}
