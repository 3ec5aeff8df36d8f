/*
 * Wraps one dialog menu: image targets for its combo, slider and variable combo, plus a screen
 * region for the variable combo that SikuDialogoMotor supplies. Every action goes through the
 * SikuControler singleton. selectCombo clicks the combo image and then the item.
 * writeComboVariable clicks the cached region and then types.
 */
package veldanex;

import java.io.File;

import org.sikuli.api.ImageTarget;
import org.sikuli.api.ScreenRegion;
import org.sikuli.api.Target;

class SikuMenu {
    Target combo;
    Target slider;
    Target comboVariable;
    /**
     * Stays null until updateRegionComboVariable supplies a region; while it is null,
     * clickComboVariable does nothing.
     */
    ScreenRegion regionComboVariable;
    public SikuMenu(File fCombo, File fSlider, File fComboVariable){
        combo = new ImageTarget(fCombo);
        slider = new ImageTarget(fSlider);
        comboVariable = new ImageTarget(fComboVariable);
        regionComboVariable = null;
    }
    /**
     * Finds the slider image and drags from its center by xOffset pixels horizontally, so a
     * negative value moves left.
     */
    public void dragSlider(int xOffset){
        SikuControler sc = SikuControler.getSikuControler();
        sc.drag(slider, xOffset);
    }
    public void writeComboVariable(String s){
        SikuControler sc = SikuControler.getSikuControler();
        clickComboVariable();
        // The typed text is preceded by 20 backspaces, which clear the combo's current value.
        sc.type(s);
    }
    public void selectComboVariable(Target variable){
        SikuControler sc = SikuControler.getSikuControler();
        clickComboVariable();
        sc.click(variable);
    }
    public void clickComboVariable(){
        // Does nothing if the region was never found.
        SikuControler.getSikuControler().click(regionComboVariable, 2, MouseAction.click);
    }
    public void selectCombo(Target item){
        SikuControler sc = SikuControler.getSikuControler();
        sc.click(combo);
        sc.click(item);
    }

    public void updateRegionComboVariable(ScreenRegion rcv) {
        this.regionComboVariable = rcv;
    }
}
