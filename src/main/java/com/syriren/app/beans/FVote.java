package com.syriren.app.beans;

import java.util.List;

/**
 * The vote of an article: its title, options with their counts, and whether the reader has voted.
 */
public class FVote {

    private String title;
    private boolean voted;
    private List<Option> options;

    public String getTitle() {
        return title;
    }

    public boolean isVoted() {
        return voted;
    }

    public List<Option> getOptions() {
        return options;
    }

    /**
     * One choice of a vote and the votes it has.
     */
    public static class Option {

        private String optionId;
        private String title;
        private int count;

        public String getOptionId() {
            return optionId;
        }

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }
    }
}
