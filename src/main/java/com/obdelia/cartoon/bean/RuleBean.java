/*
 * Carries two text values, a rule text and a sign-in rule, each stored and returned unchanged
 * through a plain getter and setter.
 */
package com.obdelia.cartoon.bean;

public class RuleBean {
    private String rule_text;
    private String sign_in_rule;

    public String getRule_text() {
        return rule_text;
    }

    public void setRule_text(String rule_text) {
        this.rule_text = rule_text;
    }

    public String getSign_in_rule() {
        return sign_in_rule;
    }

    public void setSign_in_rule(String sign_in_rule) {
        this.sign_in_rule = sign_in_rule;
    }
}
