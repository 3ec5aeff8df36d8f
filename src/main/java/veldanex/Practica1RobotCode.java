/*
 * Runs two scripted demonstrations of a visual programming editor by matching images on screen. In
 * each step a caption is shown with SikuControler.message, and then image targets taken from
 * SikuRobotCodeInterface and SikuDialogoMotor are clicked or dragged. creaYEliminaInicio places a
 * start state, generates and shows code, waves the pointer near the menu, and drags the start
 * state to the trash. ejecuta builds a start state and a motor state, connects them, fills in the
 * motor dialog and generates code. The steps must keep their order, because each image is searched
 * for on the screen the previous step left; a click or drag whose target is not found does
 * nothing.
 */
package veldanex;

public class Practica1RobotCode {
    /**
     * Singletons fetched once in the constructor; the demonstration methods read their public
     * image targets directly.
     */
    SikuDialogoMotor dialogoMotor;
    SikuRobotCodeInterface interfaceRobotCode;

    public Practica1RobotCode() {
        System.out.println("Corriendo 123");
        // Creating these singletons builds every image target from files and classpath resources.
        dialogoMotor = SikuDialogoMotor.getSikuDialogoMotor();
        interfaceRobotCode = SikuRobotCodeInterface.getRobotCodeInterface();

    }

    public void creaYEliminaInicio() {
        SikuControler sikuControler = SikuControler.getSikuControler();

        sikuControler.message("Creamos el Estado inicio", 2);
        sikuControler.drag(interfaceRobotCode.botonInicio, interfaceRobotCode.areaDeTrabajo);
        sikuControler.message("Generamos Codigo", 2);
        sikuControler.click(interfaceRobotCode.generaCodigo);
        sikuControler.click(interfaceRobotCode.mostrarCodigo);

        sikuControler.message("Eliminamos el Estado inicio", 2);

        // Finds every match of the menu image, lowering the minimum score until something matches.
        // It then drops the pointer three times at 20 px below the lowest match's center and at 60
        // px above that point; for a center at y=500 this alternates between 520 and 460.
        sikuControler.showAllOccurences(interfaceRobotCode.menu, 60);

        sikuControler.drag(interfaceRobotCode.estadoInicio, interfaceRobotCode.botonBasura);

        sikuControler.message("Fin de Practica!\ngracias por su atención", 5);
    }

    public void ejecuta() {

        SikuControler sikuControler = SikuControler.getSikuControler();
        sikuControler.message("Creamos el Estado inicio", 2);
        // A wait time of 1 is the same as the two-argument drag overload.
        sikuControler.drag(interfaceRobotCode.botonInicio, interfaceRobotCode.areaDeTrabajo, 1);
        sikuControler.message("Creamos el Estado motor", 2);
        // Drops on a different work-area image than the one used for the start state above.
        sikuControler.drag(interfaceRobotCode.botonMotor, interfaceRobotCode.areaDeTrabajoAbajoInicio);

        sikuControler.message("Definimos el flujo del Algoritmo", 2);
        sikuControler.message("Conectamos inicio con motor", 2);
        // Clicks the inactive connection button image before dragging from the start state to the
        // motor state.
        sikuControler.click(interfaceRobotCode.botonConexionDesactivado);
        sikuControler.drag(interfaceRobotCode.estadoInicio, interfaceRobotCode.estadoMotor);


        sikuControler.message("Editamos la configuracion del motor", 2);
        sikuControler.click(interfaceRobotCode.botonConexionActivado);
        // Clicking the motor state precedes the dialogoMotor steps below, which search for the
        // motor dialog's images.
        sikuControler.click(interfaceRobotCode.estadoMotor);

        sikuControler.message("Seleccionamos motor A", 2);
        // On first use, getMenuVelocidad locates the combo regions. selectCombo clicks the menu's
        // combo image and then the motor A image.
        dialogoMotor.getMenuVelocidad().selectCombo(dialogoMotor.motorA);
        sikuControler.message("Incrementamos su velocidad", 2);
        // Drags the shared slider image 20 px right of its center.
        dialogoMotor.getMenuVelocidad().dragSlider(20);
        sikuControler.message("Definimos que el motor.\nEstara activo una cierta distanca", 4);
        dialogoMotor.getMenuCondicion().selectCombo(dialogoMotor.distancia);
        sikuControler.message("Definimos un valor preciso", 2);
        // Clicks the cached variable-combo region, then types 20 backspaces followed by "100".
        dialogoMotor.getMenuCondicion().writeComboVariable("100");

        sikuControler.message("Sincronizamos otro motor para seguir al motor maestro", 2);
        dialogoMotor.getMenuSincronizacion().selectCombo(dialogoMotor.motorB);
        dialogoMotor.getMenuSincronizacion().writeComboVariable("0");

        sikuControler.message("Configuramos para iniciar con los motores apagados", 2);
        sikuControler.click(dialogoMotor.botonApagadoTodos);

        sikuControler.message("Definimos un Comentario para el motor", 2);
        sikuControler.click(dialogoMotor.comentario);
        // type first sends 20 backspaces, so up to 20 characters already in the comment field are
        // erased before "adelante" is typed.
        sikuControler.type("adelante");
        sikuControler.click(interfaceRobotCode.aceptar);

        sikuControler.message("Generamos el Código", 2);
        sikuControler.click(interfaceRobotCode.generaCodigo);
        sikuControler.click(interfaceRobotCode.mostrarCodigo);

        sikuControler.message("Fin de Practica!\ngracias por su atención", 5);
    }

}
