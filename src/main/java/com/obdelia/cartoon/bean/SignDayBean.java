/*
 * Describes sign-in data as a list of per-day entries plus one task record, both declared as inner
 * classes. SignDayList carries each day's count, gold amount, sign flags, title, type, display
 * type and VIP reward. TaskBean carries a task id, its gold, a flag about viewing an ad, and a
 * cycle value. The outer class only stores and returns these objects.
 */
package com.obdelia.cartoon.bean;

import java.util.List;

public class SignDayBean {
    private List<SignDayList> list;
    private TaskBean task;

    public List<SignDayList> getList() {
        return list;
    }

    public void setList(List<SignDayList> list) {
        this.list = list;
    }

    public TaskBean getTask() {
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    /**
     * This is a non-static inner class, so creating one with new needs an enclosing SignDayBean
     * instance, as in outer.new TaskBean(). It cannot be built on its own.
     */
    public class TaskBean {
        private int task_id;
        private int task_gold;
        private boolean is_view_sig_in_ad;
        private int task_cycle;

        public int getTask_id() {
            return task_id;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public int getTask_gold() {
            return task_gold;
        }

        public void setTask_gold(int task_gold) {
            this.task_gold = task_gold;
        }

        public boolean isIs_view_sig_in_ad() {
            return is_view_sig_in_ad;
        }

        public void setIs_view_sig_in_ad(boolean is_view_sig_in_ad) {
            this.is_view_sig_in_ad = is_view_sig_in_ad;
        }

        public int getTask_cycle() {
            return task_cycle;
        }

        public void setTask_cycle(int task_cycle) {
            this.task_cycle = task_cycle;
        }

    }


    /**
     * This is also a non-static inner class, so the same enclosing-instance rule applies. Its gold
     * is a double, while the gold fields in the other beans here are int, so fractional amounts
     * can appear when values are combined.
     */
    public class SignDayList {
        private int days;
        private double gold;
        /**
         * is_sign and today_sign are int rather than boolean, so callers test them by numeric
         * value rather than as true or false.
         */
        private int is_sign;
        private int today_sign;//是否今天的
        private String name;//标题
        private int type;
        private int show_type;
        private int vip_reward;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getShow_type() {
            return show_type;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public int getVip_reward() {
            return vip_reward;
        }

        public void setVip_reward(int vip_reward) {
            this.vip_reward = vip_reward;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public double getGold() {
            return gold;
        }

        public void setGold(double gold) {
            this.gold = gold;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public int getToday_sign() {
            return today_sign;
        }

        public void setToday_sign(int today_sign) {
            this.today_sign = today_sign;
        }
    }
}
