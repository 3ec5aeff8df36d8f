/*
 * Groups the image targets of a motor configuration dialog: three SikuMenu objects for speed,
 * condition and synchronization, plus the items motorA, motorB, distancia, the all-off button and
 * the comment field. It is a lazily created singleton whose constructor only builds targets from
 * files under SikuControler.folder. Each getMenu accessor checks whether that menu's
 * variable-combo region is still null and, if so, calls update3ComboVariables. That method finds
 * the speed menu's variable-combo image on screen and derives all three regions from fixed offsets
 * inside the first match. If nothing matches, the regions stay null and the next accessor call
 * searches again.
 */
package veldanex;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.sikuli.api.ImageTarget;
import org.sikuli.api.ScreenRegion;
import org.sikuli.api.Target;

class SikuDialogoMotor {
    private SikuMenu menuVelocidad;
    private SikuMenu menuCondicion;
    private SikuMenu menuSincronizacion;
    Target motorA;
    Target motorB;
    Target distancia;
    Target botonApagadoTodos;
    Target comentario;

    /**
     * Encapsulación
     * un objeto sikión para trabajar menuMotor.
     **/
    private static SikuDialogoMotor sikuDialogoMotor = null;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static SikuDialogoMotor getSikuDialogoMotor() {
        if (sikuDialogoMotor == null)
            sikuDialogoMotor = new SikuDialogoMotor();
        return sikuDialogoMotor;
    }

    private SikuDialogoMotor() {
        String dir = SikuControler.folder;
        String comboVelocidad = dir + "comboVelocidad.png";
        String sliderVelocidad = dir + "slider.png";
        String comboVariableVelocidad = dir + "comboVariable.png";

        String comboCondicion = dir + "comboCondicion.png";
        // All three menus use slider.png, so dragSlider on any menu searches for the same image;
        // speed and synchronization also share comboVariable.png.
        String sliderCondicion = dir + "slider.png";
        String comboVariableCondicion = dir + "comboVariableCondicion.png";
        String comboSincronizacion = dir + "comboSincronizacion.png";
        String sliderSincronizacion = dir + "slider.png";
        String comboVariableSincronizacion = dir + "comboVariable.png";
        menuVelocidad = new SikuMenu(
                new File(comboVelocidad),
                new File(sliderVelocidad),
                new File(comboVariableVelocidad));
        menuCondicion = new SikuMenu(
                new File(comboCondicion),
                new File(sliderCondicion),
                new File(comboVariableCondicion));
        menuSincronizacion = new SikuMenu(
                new File(comboSincronizacion),
                new File(sliderSincronizacion),
                new File(comboVariableSincronizacion));
        motorA = new ImageTarget(new File(dir + "motorA.png"));
        motorB = new ImageTarget(new File(dir + "motorB.png"));
        distancia = new ImageTarget(new File(dir + "distancia.png"));
        botonApagadoTodos = new ImageTarget(new File(dir + "botonApagadoTodos.png"));
        comentario = new ImageTarget(new File(dir + "comentario.png"));

        // Only motorA gets a 0.9 starting score. findRegion steps down from it by 0.1 when there
        // is no match and restores it afterwards.
        motorA.setMinScore(0.9);
    }

    //obtain all comboVariable occurences
    public void getAllComboOccurences() {
        // Draws a box around each match of the speed variable-combo image and around three 100x25
        // rectangles inside it, each shown for 2, one after another.
        SikuControler s = SikuControler.getSikuControler();
        // getRegionOccurences retries findAll with the minimum score lowered in 0.1 steps until a
        // match appears or the score falls to 0.1.
        List<ScreenRegion> regionOccurences = s.getRegionOccurences(menuVelocidad.comboVariable);
        Iterator<ScreenRegion> it = regionOccurences.iterator();
        ScreenRegion next;
        //marks the variable combo boxes of each occurrence
        System.out.println("encontro " + regionOccurences.size());
        for (int i = 0; i < regionOccurences.size(); i++) {
            next = it.next();
            s.box(next, 2);
            int w = 100;
            int h = 25;
            int x = 65;
            int y = 28;
            // The rectangle is centered on relative (65,28): left 65-50=15 and top 28-12=16, so it
            // spans (15,16,100,25). The later centers at y=74 and y=185 give tops 62 and 173.
            s.box(next.getRelativeScreenRegion(x - w / 2, y - h / 2, w, h), 2);
            y = 74;
            s.box(next.getRelativeScreenRegion(x - w / 2, y - h / 2, w, h), 2);
            y = 185;
            s.box(next.getRelativeScreenRegion(x - w / 2, y - h / 2, w, h), 2);
        }
    }

    /**
     * Uses only the first match and centers on x=90 instead of 65. Each region spans left 40 and
     * is 100x25, with tops 16, 62 and 173 for speed, condition and synchronization.
     */
    public void update3ComboVariables() {
        SikuControler s = SikuControler.getSikuControler();
        List<ScreenRegion> regionOccurences = s.getRegionOccurences(menuVelocidad.comboVariable);
        Iterator<ScreenRegion> it = regionOccurences.iterator();
        ScreenRegion next;
        //locates the variable combo boxes from the first occurrence
        System.out.println("encontro " + regionOccurences.size());
        //Regions of each combo
        ScreenRegion regionVelocidadComboVariable = null;
        ScreenRegion regionCondicionComboVariable = null;
        ScreenRegion regionSincronoComboVariable = null;
        // With no match all three regions are passed as null, so clicking a variable combo does
        // nothing until a later refresh finds the dialog.
        if (!regionOccurences.isEmpty()) {
            next = it.next();
            int w = 100;
            int h = 25;
            int x = 90;
            int y = 28;
            regionVelocidadComboVariable = next.getRelativeScreenRegion(x - w / 2, y - h / 2, w, h);
            y = 74;
            regionCondicionComboVariable =
                    next.getRelativeScreenRegion(x - w / 2, y - h / 2, w, h);
            y = 185;
            regionSincronoComboVariable =
                    next.getRelativeScreenRegion(x - w / 2, y - h / 2, w, h);
        }
        // Every call overwrites all three cached regions, including ones that were already set.
        menuVelocidad.updateRegionComboVariable(regionVelocidadComboVariable);
        menuCondicion.updateRegionComboVariable(regionCondicionComboVariable);
        menuSincronizacion.updateRegionComboVariable(regionSincronoComboVariable);

    }

    SikuMenu getMenuCondicion() {
        // Checks only this menu's region, but the refresh recomputes all three.
        if (menuCondicion.regionComboVariable == null)
            update3ComboVariables();
        return menuCondicion;
    }

    SikuMenu getMenuVelocidad() {
        if (menuVelocidad.regionComboVariable == null)
            update3ComboVariables();
        return menuVelocidad;
    }

    SikuMenu getMenuSincronizacion() {
        if (menuSincronizacion.regionComboVariable == null)
            update3ComboVariables();
        return menuSincronizacion;
    }
}
