/*
 * Stores the fetched category tree in CategoryService when the request succeeds; this class leaves
 * categories unchanged on failure.
 */
package com.dorsarex.service;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.Category;

import java.util.List;

class CategoryTreeCallback extends ApiUICallback
{
  final CategoryService service;

  CategoryTreeCallback(CategoryService service)
  {
    super();
    this.service = service;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onSuccess(ApiResponse response, Object data, Object model)
  {
    super.onSuccess(response, data, model);
    // The model is taken as the list of top-level categories; a later success replaces the whole
    // tree.
    this.service.categories = (List<Category>) model;
  }
}
