package com.galravia.utils;

public class MinecraftColor {
    // turns '&' colour codes into the '§' codes of the game
    public static String format(String text) {
        return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
    }
}
