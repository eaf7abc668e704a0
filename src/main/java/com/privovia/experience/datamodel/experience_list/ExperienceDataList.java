/*
 * Holds one experience list result: the experiences themselves, plus the category and type options
 * that come with them. Each setter stores the caller's list reference, so later changes to that
 * list show through the getters.
 */
package com.privovia.experience.datamodel.experience_list;

import com.privovia.experience.datamodel.experience_list.dialogue.CategoryData;
import com.privovia.experience.datamodel.experience_list.dialogue.TypeData;

import java.util.List;

public class ExperienceDataList {

    /**
     * Null until set rather than empty, so code that loops over any of these lists must check
     * first.
     */
    private List<CategoryData> categoryData;
    private List<Experiences> experiences;
    private List<TypeData> typeData;

    public List<CategoryData> getCategoryData() {
        return categoryData;
    }

    public void setCategoryData(List<CategoryData> categoryData) {
        this.categoryData = categoryData;
    }

    public List<Experiences> getExperiences() {
        return experiences;
    }

    public void setExperiences(List<Experiences> experiences) {
        this.experiences = experiences;
    }

    public List<TypeData> getTypeData() {
        return typeData;
    }

    public void setTypeData(List<TypeData> typeData) {
        this.typeData = typeData;
    }
}
