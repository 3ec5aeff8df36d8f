package robotcode.enums;

/**
 * Lenguajes para los que se genera el código del algoritmo.
 */
public enum Modo {
    /**
     * PICC has no case of its own in CompilaC's switches and falls to the default branches.
     */
    PICC, RobotC, NXC, Arduino, ANSIC
}
