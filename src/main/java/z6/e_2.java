package z6;

import java.util.ArrayList;

/** Told which requested permissions were denied, and whether the user chose not to be asked again. */
public interface e_2 {
    void d(ArrayList denied, boolean neverAskAgain);
}
