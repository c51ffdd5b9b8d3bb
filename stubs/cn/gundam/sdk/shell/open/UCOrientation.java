// Stand-in for UC's game SDK: the screen orientation of the game.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT
}
