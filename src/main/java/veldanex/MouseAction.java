/*
 * Selects whether SikuControler performs a single or a double mouse click.
 */
package veldanex;

enum MouseAction{
    click,
    doubleClick
}
