package com.zendebex.quizapp;

/**
 * One earned rewarded video: the record id, the player's name and phone joined by a space, and how
 * many rewards this screen has counted. Every field is a String, as in DemoModelSaveScore.
 */
public class RewardVideoModel {
    String id, userId, numberOftimesAdsAppear;

    public RewardVideoModel(String id, String userId, String numberOftimesAdsAppear) {
        this.id = id;
        this.userId = userId;
        this.numberOftimesAdsAppear = numberOftimesAdsAppear;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getNumberOftimesAdsAppear() {
        return numberOftimesAdsAppear;
    }
}
