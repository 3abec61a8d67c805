// Stand-in for the game engine's script bridge: prints each script the app would run in the game.
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        System.out.println("evalString: " + value);
    }
}
