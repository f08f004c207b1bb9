// Stands in for the banking components' script (components.js), which can't be had here: each
// <unit-elements-*> tag shows its name and attributes, and the functions the SDK calls on the page
// hand their arguments on as DOM events.
(function () {
    var names = ["card", "multiple-cards", "book-payment", "sdk-slot", "activity", "account", "ach-credit-payment",
        "check-deposit", "ach-debit-payment", "program-details", "wire-payment", "create-card", "card-action"];
    names.forEach(function (name) {
        customElements.define("unit-elements-" + name, class extends HTMLElement {
            connectedCallback() {
                var attributes = Array.prototype.map.call(this.attributes, function (a) {
                    return a.name === "customer-token" ? null : a.name + "=" + a.value;
                }).filter(Boolean);
                this.textContent = "unit-elements-" + name + " " + attributes.join(" ");
            }
        });
    });
    ["dispatchActivityFilterChangedEvent", "dispatchCloseFlow", "dispatchEventToContinue", "dispatchOpenActionsMenu",
        "dispatchPlaidEvent", "dispatchRefresh", "dispatchRefreshEvent", "dispatchRenderingEvent", "dispatchRequestAccountAction",
        "dispatchRequestCardAction", "dispatchRequestHideSensitiveData", "dispatchRequestShowSensitiveData"].forEach(function (fn) {
        window[fn] = function () {
            window.dispatchEvent(new CustomEvent(fn, { detail: Array.prototype.slice.call(arguments) }));
        };
    });
})();
