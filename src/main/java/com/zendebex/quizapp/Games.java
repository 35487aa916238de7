/*
 * Holds six strings set through the constructor and read or replaced through matching getters and
 * setters; the fields are package-private, so code in the same package can also reach them
 * directly.
 */
package com.zendebex.quizapp;

public class Games {
    String One,Three,Five,Seven,Fifteen,Boom;

    /**
     * The arguments go in order to One, Three, Five, Seven, Fifteen and Boom; nothing is checked,
     * so null is stored as given.
     */
    public Games(String one, String three, String five, String seven, String fifteen, String boom) {
        One = one;
        Three = three;
        Five = five;
        Seven = seven;
        Fifteen = fifteen;
        Boom = boom;
    }


    public String getOne() {
        return One;
    }

    public void setOne(String one) {
        One = one;
    }

    public String getThree() {
        return Three;
    }

    public void setThree(String three) {
        Three = three;
    }

    public String getFive() {
        return Five;
    }

    public void setFive(String five) {
        Five = five;
    }

    public String getSeven() {
        return Seven;
    }

    public void setSeven(String seven) {
        Seven = seven;
    }

    public String getFifteen() {
        return Fifteen;
    }

    public void setFifteen(String fifteen) {
        Fifteen = fifteen;
    }

    public String getBoom() {
        return Boom;
    }

    public void setBoom(String boom) {
        Boom = boom;
    }
}
