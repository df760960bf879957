/*
 * Parses one comma-separated ad line into six longs and two strings by field position. The first
 * three fields must parse as longs and the fourth and fifth must be non-empty before anything is
 * stored.
 */
package com.sydetor.wallpaperhd;

/**
 * One parsed comma-separated ad line of the settings snapshot. Lines with fewer than 8 fields, or
 * failing the first check, leave every number 0 and both strings empty.
 */
public class AdLine {

    long showCap;
    long clickCap;
    long skip;
    long drawCap;
    long cycle;
    long delay;
    String network;
    String unit;
    public AdLine(String line) {

        // String.split drops trailing empty fields, so "1,2,3,4,5,6,net," yields only seven values
        // and takes the fallback branch.
        String[] values = line.split(",");

        // Fields past the eighth are ignored.
        if (values.length > 7) {

            // Only space characters are stripped, so " 12 " parses as 12, while a tab would make
            // it non-numeric.
            String firstPart = values[0].replace(" ", "");
            String secondPart = values[1].replace(" ", "");
            String thirdPart = values[2].replace(" ", "");
            String fourthPart = values[3].replace(" ", "");
            String fifthPart = values[4].replace(" ", "");
            String sixthPart = values[5].replace(" ", "");
            String seventhPart = values[6].replace(" ", "");
            String eighthPart = values[7].replace(" ", "");

            if (isNumeric(firstPart) && isNumeric(secondPart) && isNumeric(thirdPart) && !fourthPart.equals("") && !fifthPart.equals("")) {

                showCap = Long.parseLong(firstPart);
                clickCap = Long.parseLong(secondPart);
                skip = Long.parseLong(thirdPart);
                drawCap = Long.parseLong(fourthPart);

                cycle = Long.parseLong(fifthPart);
                // This clamps only parsed lines: "1,2,3,4,0,5,Banner,x" gives cycle 1 and network
                // "banner". The fallback branches still leave cycle at 0.
                if (cycle < 1) {
                    cycle = 1;
                }

                delay = Long.parseLong(sixthPart);
                // Only the network is lower-cased; the unit keeps its case, minus spaces.
                network = seventhPart.toLowerCase();
                unit = eighthPart;

            } else {

                showCap = 0;
                clickCap = 0;
                skip = 0;
                drawCap = 0;
                cycle = 0;
                delay = 0;
                network = "";
                unit = "";
            }

        } else {

            showCap = 0;
            clickCap = 0;
            skip = 0;
            drawCap = 0;
            cycle = 0;
            delay = 0;
            network = "";
            unit = "";
        }

    }

    /**
     * Long.parseLong accepts a leading sign, so "-5" and "+5" count as numeric. An empty string or
     * a value beyond the long range does not.
     */
    public boolean isNumeric(String data) {
        try {
            Long.parseLong(data);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

}
