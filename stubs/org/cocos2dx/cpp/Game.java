// Stand-in for the game's C++ side (the cocos2d-x engine and the game), which is not in this repository
// and is not rebuilt: it logs each call it is handed, under the tag "Game".
package org.cocos2dx.cpp;

import android.util.Log;

import java.util.Arrays;

class Game {
    static void call(String method, Object... handed) {
        Log.i("Game", method + " " + Arrays.deepToString(handed));
    }
}
