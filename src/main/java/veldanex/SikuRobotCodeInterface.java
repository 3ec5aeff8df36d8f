/*
 * Holds the image targets of the editor's main window: palette buttons, connection toggles, trash,
 * menus, placed states, work areas and code buttons. It is a lazily created singleton whose
 * constructor loads every target once. Some images are files under SikuControler.folder, which
 * resolve against the working directory; others are classpath resources. isRobotCodeRunning
 * reports whether the file-menu image appears on screen within a short wait.
 */
package veldanex;

import java.io.File;

import org.sikuli.api.ImageTarget;
import org.sikuli.api.Target;

class SikuRobotCodeInterface {
    /**
     * Encapsulación
     * un objeto sikión para trabajar con el ambiente de códigovisual.
     **/
    private static SikuRobotCodeInterface sikuRobotCodeInterface = null;
    /**
     * These fields are package-visible and are read directly by Practica1RobotCode.
     */
    Target robotCodeIcon;
    Target botonInicio;
    Target botonDeclaracionVariable;
    Target botonMotor;
    Target botonAsignacion;
    Target botonCondicion;
    Target botonSubrutina;
    Target botonCodigoUsuario;
    Target botonConexionActivado;
    Target botonConexionDesactivado;
    Target botonBasura;
    Target menuInferior;
    Target menu;
    Target menuSuperior;
    Target estadoInicio;
    Target estadoMotor;
    Target areaDeTrabajo;
    Target areaDeTrabajoAbajoInicio;
    protected Target aceptar;
    protected Target generaCodigo;
    protected Target mostrarCodigo;
    protected Target archivo;
    String folder;
/**
     * Returns the single shared instance
     */
    static SikuRobotCodeInterface getRobotCodeInterface() {
        // Builds the instance and loads its images only on the first call.
        if (sikuRobotCodeInterface == null) {
            sikuRobotCodeInterface = new SikuRobotCodeInterface();
        }
        return sikuRobotCodeInterface;
    }

    //Singleton
    private SikuRobotCodeInterface() {
        load_images();
    }

    // loads all images of the interface
    private void load_images() {
        folder = SikuControler.folder;
        // A relative File path resolves against the JVM's current working directory, so the
        // program must be started where practicas_img is reachable.
        robotCodeIcon = new ImageTarget(new File(folder + "robotCodeIcon.png"));
        //Ruta relativa, no absoluta así como la da netbeans.
        botonInicio = new ImageTarget(getClass().getResource("/robotcode/image/inicio4.png"));
        botonDeclaracionVariable = new ImageTarget(getClass().getResource("/robotcode/image/var.png"));
        botonBasura = new ImageTarget(getClass().getResource("/robotcode/image/basura.png"));
        botonAsignacion = new ImageTarget(getClass().getResource("/robotcode/varMod.png"));
        botonCondicion = new ImageTarget(getClass().getResource("/robotcode/image/condicion.png"));
        botonSubrutina = new ImageTarget(getClass().getResource("/robotcode/image/conector.png"));
        botonCodigoUsuario = new ImageTarget(getClass().getResource("/robotcode/image/mCodigoUsuario.png"));
        botonMotor = new ImageTarget(getClass().getResource("/robotcode/image/motor.png"));
        // The connection button has separate images for its inactive and active appearance.
        botonConexionDesactivado = new ImageTarget(new File(folder + "botonConexionDesactivado.png"));
        botonConexionActivado = new ImageTarget(new File(folder + "botonConexionActivado.png"));

        menuInferior = new ImageTarget(new File(folder + "menuInferior.png"));
        menuSuperior = new ImageTarget(new File(folder + "menuSuperior.png"));
        menu = new ImageTarget(new File(folder + "menu.png"));
        estadoInicio = new ImageTarget(new File(folder + "estadoInicio.png"));
        estadoMotor = new ImageTarget(new File(folder + "estadoMotor.png"));
        areaDeTrabajo = new ImageTarget(new File(folder + "areaDeTrabajo.png"));
        areaDeTrabajoAbajoInicio = new ImageTarget(new File(folder + "areaDeTrabajoAbajoInicio.png"));

        aceptar = new ImageTarget(new File(folder + "aceptar.png"));
        archivo = new ImageTarget(new File(folder + "archivo.png"));

        generaCodigo = new ImageTarget(new File(folder + "generaCodigo.png"));
        mostrarCodigo = new ImageTarget(new File(folder + "mostrarCodigo.png"));
    }

    /**
     * Checks whether RobotCode is on screen by looking for its file menu.
     *
     * @return true if the file menu was found
     */
    public boolean isRobotCodeRunning() {
        // Uses getRegion, which waits at the target's current minimum score without the
        // score-lowering retries that findRegion applies.
        return SikuControler.getSikuControler().getRegion(archivo, 1) != null;
    }
}
