package com.obdelia.cartoon.bean;

/**
 * One day of sign_in/sign/sign_task as the sign-in screen lists it. No code reads its fields,
 * so it has none.
 */
public class SignInDaysGoldBean {
}
