/*
 * Declares getters for fixed code numbers. There are getters for 10 through 39 and for 50 through
 * 55, and none for 40 through 49.
 */
package events;

/** Fixed code numbers: each getter returns the number in its name. */
public interface EventCodes {
    int getCode10();
    int getCode11();
    int getCode12();
    int getCode13();
    int getCode14();
    int getCode15();
    int getCode16();
    int getCode17();
    int getCode18();
    int getCode19();
    int getCode20();
    int getCode21();
    int getCode22();
    int getCode23();
    int getCode24();
    int getCode25();
    int getCode26();
    int getCode27();
    int getCode28();
    int getCode29();
    int getCode30();
    int getCode31();
    int getCode32();
    int getCode33();
    int getCode34();
    int getCode35();
    int getCode36();
    int getCode37();
    int getCode38();
    int getCode39();
    int getCode50();
    int getCode51();
    int getCode52();
    int getCode53();
    int getCode54();
    int getCode55();
}
