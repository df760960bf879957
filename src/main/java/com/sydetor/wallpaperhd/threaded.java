package com.sydetor.wallpaperhd;

/**
 * One parsed comma-separated config line. Lines with fewer than 8 fields, or failing the first
 * check, leave every number 0 and both strings empty.
 */
public class threaded {

    long valueOne;
    long valueTwo;
    long valueThree;
    long valueFour;
    long divisor;
    long limit;
    String type;
    String name;
    public threaded(String line) {

        String[] values = line.split(",");

        if (values.length > 7) {

            // Only spaces are removed, anywhere inside a field. Fields beyond the eighth are
            // ignored.
            String firstPart = values[0].replace(" ", "");
            String secondPart = values[1].replace(" ", "");
            String thirdPart = values[2].replace(" ", "");
            String fourthPart = values[3].replace(" ", "");
            String fifthPart = values[4].replace(" ", "");
            String sixthPart = values[5].replace(" ", "");
            String seventhPart = values[6].replace(" ", "");
            String eigthPart = values[7].replace(" ", "");

            // Fields 4 and 5 are only checked for being non-empty, and field 6 is not checked. A
            // non-numeric value there makes parseLong throw out of the constructor.
            if (isNumeric(firstPart) && isNumeric(secondPart) && isNumeric(thirdPart) && !fourthPart.equals("") && !fifthPart.equals("")) {

                valueOne = Long.parseLong(firstPart);
                valueTwo = Long.parseLong(secondPart);
                valueThree = Long.parseLong(thirdPart);
                valueFour = Long.parseLong(fourthPart);

                divisor = Long.parseLong(fifthPart);
                // This clamps only parsed lines: "1,2,3,4,0,5,Banner,x" gives divisor 1 and type
                // "banner". The fallback branches still leave divisor at 0.
                if (divisor < 1) {
                    divisor = 1;
                }

                limit = Long.parseLong(sixthPart);
                type = seventhPart.toLowerCase();
                name = eigthPart;

            } else {

                valueOne = 0;
                valueTwo = 0;
                valueThree = 0;
                valueFour = 0;
                divisor = 0;
                limit = 0;
                type = "";
                name = "";
            }

        } else {

            valueOne = 0;
            valueTwo = 0;
            valueThree = 0;
            valueFour = 0;
            divisor = 0;
            limit = 0;
            type = "";
            name = "";
        }

    }

    /**
     * Accepts whatever Long.parseLong accepts, including a leading sign. Empty or out-of-range
     * text returns false.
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
