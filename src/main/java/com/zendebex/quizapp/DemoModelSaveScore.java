/*
 * Holds one score record, with an id, user id, time taken, wrong count and ad count, all as
 * strings, in the getter and setter form Firebase maps to database fields.
 */
package com.zendebex.quizapp;

public class DemoModelSaveScore {
    String id,userId,timeTaken,numberOfWrong,numberOftimesAdsAppear;

    /**
     * Firebase needs this no-argument constructor to build an instance when it reads a record
     * back.
     */
    public DemoModelSaveScore() {
    }

    /**
     * Every value is text, so numbers such as the wrong count must be converted by the caller.
     */
    public DemoModelSaveScore(String id, String userId, String timeTaken, String numberOfWrong, String numberOftimesAdsAppear) {
        this.id = id;
        this.userId = userId;
        this.timeTaken = timeTaken;
        this.numberOfWrong = numberOfWrong;
        this.numberOftimesAdsAppear = numberOftimesAdsAppear;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    public String getNumberOfWrong() {
        return numberOfWrong;
    }

    public void setNumberOfWrong(String numberOfWrong) {
        this.numberOfWrong = numberOfWrong;
    }

    public String getNumberOftimesAdsAppear() {
        return numberOftimesAdsAppear;
    }

    public void setNumberOftimesAdsAppear(String numberOftimesAdsAppear) {
        this.numberOftimesAdsAppear = numberOftimesAdsAppear;
    }
}
