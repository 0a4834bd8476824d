/*
 * Serializable holder of a growable list of drum items; setItem appends each item to the end, and
 * getDrumsList hands out the live list itself rather than a copy.
 */
package drums.kit.simple.models.other;

import drums.kit.simple.models.actors.DrumItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Класс модели для хранения списка барабанов
 */
public class DrumsList implements Serializable {
    private List<DrumItem> drumsList = new ArrayList<DrumItem>();

    public List<DrumItem> getDrumsList() {
        return drumsList;
    }

    public void setItem(DrumItem item) {
        drumsList.add(item);
    }
}
