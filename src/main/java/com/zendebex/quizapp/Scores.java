/*
 * Holds one game record as strings: game and user identifiers, a user name, start and finishing
 * times, a count of wrong attempts and a count of token renewals, each with a getter and a setter.
 */
package com.zendebex.quizapp;

public class Scores {
    /**
     * The fields are package-private, so code in this package can change them without going
     * through the setters.
     */
    String gameId;
    String gameType;
    String userId;
    String UserName;
    String StartTime;
    String FinishingTime;
    String NumberOfWrongAttempst;
    String NumberOfTimeTonekenRenewed;

    /**
     * Stores each argument in its field as given, with no checks; counts and times stay strings,
     * so they need parsing before any arithmetic or comparison.
     */
    public Scores(String gameId, String gameType, String userId, String userName, String startTime, String finishingTime, String numberOfWrongAttempst, String numberOfTimeTonekenRenewed) {
        this.gameId = gameId;
        this.gameType = gameType;
        this.userId = userId;
        UserName = userName;
        StartTime = startTime;
        FinishingTime = finishingTime;
        NumberOfWrongAttempst = numberOfWrongAttempst;
        NumberOfTimeTonekenRenewed = numberOfTimeTonekenRenewed;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getFinishingTime() {
        return FinishingTime;
    }

    public void setFinishingTime(String finishingTime) {
        FinishingTime = finishingTime;
    }

    public String getNumberOfWrongAttempst() {
        return NumberOfWrongAttempst;
    }

    public void setNumberOfWrongAttempst(String numberOfWrongAttempst) {
        NumberOfWrongAttempst = numberOfWrongAttempst;
    }

    public String getNumberOfTimeTonekenRenewed() {
        return NumberOfTimeTonekenRenewed;
    }

    public void setNumberOfTimeTonekenRenewed(String numberOfTimeTonekenRenewed) {
        NumberOfTimeTonekenRenewed = numberOfTimeTonekenRenewed;
    }
}
