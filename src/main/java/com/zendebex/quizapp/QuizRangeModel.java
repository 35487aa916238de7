package com.zendebex.quizapp;

/**
 * One quiz number range as AddNumbers saves it. The database stores it through the getters, so
 * readers find "id", "minimum", "maximum" and "gameName".
 */
public class QuizRangeModel {
    String id, minimum, maximum, gameName;

    public QuizRangeModel(String id, String minimum, String maximum, String gameName) {
        this.id = id;
        this.minimum = minimum;
        this.maximum = maximum;
        this.gameName = gameName;
    }

    public String getId() {
        return id;
    }

    public String getMinimum() {
        return minimum;
    }

    public String getMaximum() {
        return maximum;
    }

    public String getGameName() {
        return gameName;
    }
}
