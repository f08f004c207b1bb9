/*
 * Holds JavaScript snippets that each listen on window for one event and forward its data as a
 * JSON string through a page-defined postMessageToSDK.
 */
package co.ralsanix.un_components.core.models.html

const val LEFT_TO_SPEND_DETAILS_SCRIPT = """
    window.addEventListener("unitRequestLeftToSpendDetails", (e) => {
        const data = e.detail 
        postMessageToSDK({
            type: "unit",
            action: "unitRequestLeftToSpendDetails",
            details: { data: JSON.stringify(data) }
        });
  });
"""

/**
 * Here the event detail is a promise: only its resolved data.data is sent, and a rejection is just
 * logged with nothing posted.
 */
const val PAYMENT_CREATED_SCRIPT = """
  window.addEventListener("unitPaymentCreated", (e) => {
      const response = e.detail;
      response.then((data) => {
          postMessageToSDK({
              type: "unit",
              action: "unitPaymentCreated",
              details: { data: JSON.stringify(data.data) }
          });
      }).catch((e) => {
          console.log(e);
      });
  });
"""
