package com.obdelia.cartoon.bean;

/**
 * Reply of task/task/do_task. The code only checks that one came back, so it has no fields.
 */
public class CompleteTaskBean {
}
