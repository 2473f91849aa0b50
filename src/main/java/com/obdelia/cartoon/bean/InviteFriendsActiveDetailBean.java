package com.obdelia.cartoon.bean;

import java.util.List;

/**
 * The invite activity (task/task/invite_task): its task with stages, and the rule text.
 */
public class InviteFriendsActiveDetailBean {
    private TaskInfoBean task_info;
    private String rule;

    public TaskInfoBean getTask_info() {
        return task_info;
    }

    public String getRule() {
        return rule;
    }

    /**
     * The invite task and its stages.
     */
    public static class TaskInfoBean {
        private String name;
        private List<SubTaskBean> sub_task;

        public String getName() {
            return name;
        }

        public List<SubTaskBean> getSub_task() {
            return sub_task;
        }

        /**
         * One stage of the invite task, its reward and the steps of the stage.
         */
        public static class SubTaskBean {
            private String name;
            private String amount;
            private List<SecondBean> second_list;

            public String getName() {
                return name;
            }

            public String getAmount() {
                return amount;
            }

            public List<SecondBean> getSecond_list() {
                return second_list;
            }

            /**
             * One step of a stage; relation_type picks its icon (1, 2 read, 3 video, 4 audio).
             */
            public static class SecondBean {
                private String name;
                private int relation_type;

                public String getName() {
                    return name;
                }

                public int getRelation_type() {
                    return relation_type;
                }
            }
        }
    }
}
