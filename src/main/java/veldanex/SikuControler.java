package veldanex;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.sikuli.api.DesktopScreenRegion;
import org.sikuli.api.ScreenLocation;
import org.sikuli.api.ScreenRegion;
import org.sikuli.api.Target;
import org.sikuli.api.robot.Keyboard;
import org.sikuli.api.robot.Mouse;
import org.sikuli.api.robot.desktop.DesktopKeyboard;
import org.sikuli.api.robot.desktop.DesktopMouse;
import org.sikuli.api.visual.Canvas;
import org.sikuli.api.visual.DesktopCanvas;

/**
 * Single shared wrapper around desktop mouse, keyboard and overlay canvas; every on-screen action
 * shows a label for about one second before acting.
 */
public class SikuControler {
    Mouse mouse;
    Keyboard teclado;
    String borra;
    ScreenRegion pantallaEscritorio = new DesktopScreenRegion();
    Canvas canvasMensajes;
    static String folder = "practicas_img"+File.separator;
    private static SikuControler sikuControler = null;

    //Creates a class instance
    public static SikuControler getSikuControler(){
        if(sikuControler==null)
            sikuControler = new SikuControler();
        return sikuControler;
    }

    private SikuControler(){
        mouse = new DesktopMouse();
        teclado = new DesktopKeyboard();
        canvasMensajes = new DesktopCanvas();
        borra = "";
        // Twenty backspaces that type() sends first, so fields with up to 20 characters are
        // cleared before new text.
        for (int i = 0; i < 20; i++) {
            borra += "\b";
        }

    }
    // obtains first region, waiting up to the given time
    ScreenRegion getRegion(Target t, int time){
        return pantallaEscritorio.wait(t, time);
    }

    // obtains list of all regions found, lowering the min score until something matches
    List<ScreenRegion> getRegionOccurences(Target t){
        // Min score is lowered by 0.1 per pass until a match appears or it reaches about 0.1; the
        // caller's value is restored afterwards.
        double score =t.getMinScore();
        double oldScore = score;
        List<ScreenRegion> l;
        do {
            System.out.println("score "+score);
            t.setMinScore(score);
            l = pantallaEscritorio.findAll(t);
            score = score - 0.1;
        }while(l.isEmpty() && (score > 0.1) );
        t.setMinScore(oldScore);
        return l;
    }
    // obtain first region found, lowering the min score until something matches
    ScreenRegion findRegion(Target target, int time){
        ScreenRegion region;
        double score =target.getMinScore();
        double oldScore = score;
        do {
            System.out.println("score "+score);
            target.setMinScore(score);
            region = pantallaEscritorio.wait(target, time);
            score = score - 0.1;
        }while(region == null && (score > 0.1) );
        target.setMinScore(oldScore);
        return region;
    }

    // perform overall click
    void click(Target target, int i, MouseAction a){
        ScreenRegion region = findRegion(target, i);
        click(region, i, a);
    }

    //click on specific region
    void click(ScreenRegion region, int i, MouseAction a){
        // Nothing to click when the target was not found on screen.
        if(region == null)
            return;
        canvasMensajes.addLabel(region, "Click!!").display(1);
        canvasMensajes.clear();
        switch (a){
            case click:
                mouse.click(region.getCenter());
                break;
            case doubleClick:
                mouse.doubleClick(region.getCenter());
                break;
        }
    }

    // overall click
    void click(Target target, int i){
        click(target, i, MouseAction.click);
    }

    // double click mouse
    void doubleClick(Target target, int i){
        click(target, i, MouseAction.doubleClick);
    }

    //mouse click, default
    public void click(Target target){
        click(target, 300);
    }

    //drag element from source to dest with default time
    public boolean drag(Target srcTarget, Target destTarget){
        return drag(srcTarget, destTarget, 1);
    }

    //drag element from source to dest
    public boolean drag(Target srcTarget, Target destTarget, int t){
        // Fresh screen region and mouse objects are created on every drag.
        pantallaEscritorio = new DesktopScreenRegion();
        mouse = new DesktopMouse();
        ScreenRegion regionSrc = findRegion(srcTarget, t);
        System.out.println("encontro srcs");
        ScreenRegion regionDest = findRegion(destTarget, t);
        System.out.println("encontro dest");
        // Returns false without moving the mouse when either image is not found.
        if(regionSrc != null && regionDest != null){
            canvasMensajes.addLabel(regionSrc, "Arrastra!!").display(1);
            canvasMensajes.clear();
            mouse.drag(regionSrc.getCenter());
            canvasMensajes.addLabel(regionDest, "Suelta!").display(1);
            canvasMensajes.clear();
            mouse.drop(regionDest.getCenter());
            return true;
        }
        System.out.println("error al hacer drag");
        return false;
    }
    // moves the mouse up and down around the lowest occurrence of the target
    public void showAllOccurences(Target t, int offset){
        List<ScreenRegion> regionOccurences = getRegionOccurences(t);
        Iterator<ScreenRegion> it = regionOccurences.iterator();
        ScreenRegion next;
        System.out.println("encontro " + regionOccurences.size());
        int min = Integer.MAX_VALUE;
        int max = 0;
        ScreenRegion minRegion=null;
        ScreenRegion maxRegion=null;
        for (int i = 0; i < regionOccurences.size(); i++) {
            next = it.next();
            int y = next.getCenter().getY();
            if(min>y){
                min = y;
                minRegion = next;
            }
            if(max<y){
                max = y;
                maxRegion = next;
            }
        }
        if(maxRegion !=null && minRegion != null){
            ScreenLocation sl1 = maxRegion.getCenter();
            // Starts 20 pixels below the lowest match, then alternates offset pixels up and back
            // three times.
            sl1.setY(sl1.getY() + 20);
            for (int i = 0; i < 3; i++) {
                System.out.println("arriba "+sl1);
                mouse.drop(sl1);
                sl1.setY(sl1.getY() - offset);
                System.out.println("abajo "+sl1);
                mouse.drop(sl1);
                sl1.setY(sl1.getY() + offset);
            }
        }
    }

    void hoverAll(Target t, int offset){
        showAllOccurences(t, offset);
    }

    // drag in horizontal axis
    public void drag(Target srcTarget, int x){
        ScreenRegion regionSrc = pantallaEscritorio.find(srcTarget);
        // Nothing to drag when the slider is not found.
        if(regionSrc == null)
            return;
        ScreenLocation punto = regionSrc.getCenter();
        mouse.drag(punto);
        //drag increasing in x
        punto.setX(punto.getX() + x);
        mouse.drop(punto);
    }

    // types text with the keyboard
    public void type(String s){
        // erase any content in text area
        teclado.type(borra + s);
    }

    // message with duration of t seconds
    void message(String s, int t){
        // Blocks for t seconds while the label is shown.
        canvasMensajes.addLabel(pantallaEscritorio, s).display(t);
        canvasMensajes.clear();
    }

    void message(String s, int t, ScreenLocation sl){
        canvasMensajes.addLabel(sl, s).display(t);
        canvasMensajes.clear();
    }

    // print square arround region
    void box(ScreenRegion sl, int t){
        canvasMensajes.addBox(sl).display(t);
        canvasMensajes.clear();
    }
}
