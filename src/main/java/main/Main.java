/*
 * Prints true or false for a series of regex examples, then shows repeated find calls with match
 * positions and a split. Each whole-string test goes through pruefe.
 */
package main;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Main
{
    public static void pruefe(String regulaererAusdruck, String testwort)
    {
        // Pattern.matches needs the whole input to match, so "qq" against "q" prints false and
        // ".*a$" against "aaa " prints false.
        System.out.println(Pattern.matches(regulaererAusdruck, testwort));
    }

    public static void main(String[] arg)
    {
        pruefe("q", "q");
        pruefe("qq", "q");
        pruefe("q*", "q");
        pruefe("q*", "");
        pruefe("q+", "");
        pruefe("q+", "q");
        pruefe("q|r", "q");
        pruefe("q|r", "r");
        pruefe("q|r", "s");
        pruefe("(q|r)*", "qqrrqq");
        pruefe("..", "qr");
        pruefe("..", "qrs");
        pruefe(".*", "blubb");
        pruefe("q?", "");
        pruefe("q?", "q");
        pruefe("q?", "qq");
        pruefe("q{3}", "qq");
        pruefe("q{3}", "qqq");
        pruefe("q{3,}", "qq");
        pruefe("q{3,}", "qqq");
        pruefe("q{3,5}", "qq");
        pruefe("q{3,5}", "qqqqqq");
        // The Java literal "q\\*" is the regex q\*, which is a literal star, so "qq" is false and
        // "q*" is true.
        pruefe("q\\*", "qq");
        pruefe("q\\*", "q*");
        pruefe("q(\\*)", "q*");
        // Four backslashes in source become the regex \\, which matches one backslash character.
        pruefe("q\\\\", "q\\");
        pruefe("[qwe]", "w");
        pruefe("[^qwe]", "w");
        pruefe("[0-9][^a-f]", "1A");
        pruefe("[0-9][^a-f]", "1a");
        pruefe("\\d+", "12345");
        pruefe("\\D+", "12345");
        pruefe("\\s*", " \n\t\f\r ");
        pruefe("\\S*", "hall\noo");
        pruefe("\\w*", "i_a");
        pruefe("\\W*", "  \n ");
        pruefe("\\p{Lower}\\p{Upper}", "aA");
        pruefe("\\p{Lower}\\p{Upper}", "Aa");
        // (?i) makes "aAa" case-insensitive and (?-i) turns that off for "Aa", so "aaaAa" is true
        // and "aaaaa" is false.
        pruefe("(?i)aAa(?-i)Aa", "aaaAa");
        pruefe("(?i)aAa(?-i)Aa", "aaaaa");
        // Without DOTALL, . does not match \n, so this is false; the (?s) flag on the next line
        // makes it true.
        pruefe(".*", "bl\nub\nb");
        pruefe("(?s).*", "bl\nub\nb");
        pruefe("^a.*", "aaa");
        pruefe("^a.*", " aaa");
        pruefe(".*a$", "aaa");
        pruefe(".*a$", "aaa ");

        Pattern pat = Pattern.compile("\\d+");
        Matcher mat = pat.matcher("1. Die Antwort ist 42");
        // Each find resumes after the previous match, printing "1 : 0-1" and then "42 : 19-21";
        // end is exclusive.
        while (mat.find())
            System.out.println(mat.group() + " : " + mat.start() + "-" + mat.end());

        Pattern pat2 = Pattern.compile("a+");
        Matcher mat2 = pat2.matcher("aaaa");
        // The greedy a+ takes all four characters in one match: "aaaa : 0-4".
        while (mat2.find())
            System.out.println(mat2.group() + " : " + mat2.start() + "-" + mat2.end());

        // The reluctant b+? stops after one character, so find yields four matches, from "b : 0-1"
        // to "b : 3-4".
        Pattern pat3 = Pattern.compile("b+?");
        Matcher mat3 = pat3.matcher("bbbb");
        while (mat3.find())
            System.out.println(mat3.group() + " : " + mat3.start() + "-" + mat3.end());

        Pattern pat4 = Pattern.compile("a|o");
        // Splitting at every a or o gives "H", "ll", " C", "st" and "!".
        for (String teil : pat4.split("Hallo Costa!"))
            System.out.println(teil);
        
    }

}
