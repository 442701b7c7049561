/*
 * Plain stand-in for the Cocos2d-x engine's activity: a bare Activity that KidsMahjong extends.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
