package com.zendebex.quizapp;

/**
 * The three numbers of the three-number quiz as AddNumbers saves them, read back as "id", "one",
 * "two" and "three".
 */
public class AddThreeNumberModel {
    String id, one, two, three;

    public AddThreeNumberModel(String id, String one, String two, String three) {
        this.id = id;
        this.one = one;
        this.two = two;
        this.three = three;
    }

    public String getId() {
        return id;
    }

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }
}
